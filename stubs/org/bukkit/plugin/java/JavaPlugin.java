/*
 * Builds the class named by plugin.yml's main and enables it; saveResource here makes no parent
 * folders, which Bukkit's does, so a nested path throws.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

/** Stands in for Bukkit 1.8: a plug-in, and the server's loading of the one that plugin.yml names. */
public class JavaPlugin
{
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private File dataFolder;

	public static JavaPlugin load(File folder) throws Exception
	{
		Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		plugin.dataFolder.mkdirs();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) plugin.commands.put((String) name, new Command((String) name));
		plugin.onEnable();
		return plugin;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	public void saveResource(String path, boolean replace)
	{
		File file = new File(dataFolder, path);
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path))
		{
			if (in == null) throw new IllegalArgumentException("No resource " + path);
			if (replace || !file.exists()) Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Could not save " + path, e);
		}
	}
}
