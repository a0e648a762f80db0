package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stands in for Bukkit 1.8: settings loaded from a YAML file; a missing or empty file gives none. */
public class YamlConfiguration extends FileConfiguration
{
	private YamlConfiguration(Map<?, ?> root)
	{
		super(root);
	}

	public static YamlConfiguration loadConfiguration(File file)
	{
		try (InputStream in = new FileInputStream(file))
		{
			// Malformed YAML throws here, whereas Bukkit logs it and gives empty settings.
			Object root = new Yaml().load(in);
			return new YamlConfiguration(root instanceof Map ? (Map<?, ?>) root : Collections.emptyMap());
		}
		catch (IOException e)
		{
			return new YamlConfiguration(Collections.emptyMap());
		}
	}
}
