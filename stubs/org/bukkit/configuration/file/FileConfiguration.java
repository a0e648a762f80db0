/*
 * Looks values up by dotted path with no defaults section, unlike Bukkit's configuration, which
 * falls back to defaults that were set.
 */
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stands in for Bukkit 1.8: settings read by dotted paths through nested sections. */
public class FileConfiguration
{
	private final Map<?, ?> root;

	public FileConfiguration(Map<?, ?> root)
	{
		this.root = root;
	}

	private Object get(String path)
	{
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		return getInt(path, 0);
	}

	public int getInt(String path, int def)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) for (Object item : (List<?>) value) list.add(String.valueOf(item));
		return list;
	}
}
