/*
 * On enable, the plugin stores itself as the shared instance, makes sure settings.properties and
 * cooldown.yml exist in the data folder, and loads both as YAML. It then registers the /lcrate
 * executor and the crate listener. A settings file whose SETTINGS_VERSION differs from 3 is
 * renamed aside and replaced with the bundled copy. The listener and command read settingsConfig
 * through getInstance, so the instance and files are set up before registration.
 */
package plugins.aljedthelegit.crates;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Crates main class
 *
 */
public class CratesPlugin extends JavaPlugin {
	
	public File settingsFile;
	public FileConfiguration settingsConfig;

	public File cooldownFile;
	public FileConfiguration cooldownConfig;	
	
	/**
	 * Singleton class instance
	 */
	private static CratesPlugin instance;
	
	/**
	 * Configuration version
	 */
	private static int SETTINGS_VERSION = 3;
	
	@Override
	public void onEnable()
	{
		instance = this;
		
		checkFiles();
		
		//Register command and events
		getCommand("lcrate").setExecutor(new VCrateCommand());
		Bukkit.getPluginManager().registerEvents(new CratesListener(), this);
	}
	
	@Override
	public void onDisable()
	{
		
	}
	
	private void checkFiles() {
		settingsFile = new File(getDataFolder(), "settings.properties");
		if (!settingsFile.exists()) {
			saveResource("settings.properties", false);
		}
		settingsConfig = YamlConfiguration.loadConfiguration(settingsFile);
		
		// A missing key reads as 0, which also counts as outdated.
		if (settingsConfig.getInt("SETTINGS_VERSION", 0) != SETTINGS_VERSION) {
			moveFile(settingsFile);
			saveResource("settings.properties", false);
			settingsConfig = YamlConfiguration.loadConfiguration(settingsFile);
		}
		
		cooldownFile = new File(getDataFolder(), "cooldown.yml");
		if (!cooldownFile.exists()) {
			saveResource("cooldown.yml", false);
		}
		cooldownConfig = YamlConfiguration.loadConfiguration(cooldownFile);
		
	}
	
	private boolean moveFile(File file) {
		System.out.println("[Loot Crates]: Moving outdated file " + file.getName());
		String name = file.getName();
		
		File newFile = new File(getDataFolder(), getNextName(name, 0));
		return file.renameTo(newFile);
	}
	
	/**
	 * Returns the first free name of the form name.outdated#n, counting n up from 0; if
	 * settings.properties.outdated#0 exists, it tries #1, and so on.
	 */
	private String getNextName(String name, int n) {
		File file = new File(getDataFolder(), name + ".outdated#" + n);
		if (!file.exists()) {
			return file.getName();
		}
		return getNextName(name, n + 1);
	}
	
	/**
	 * Gets CratesPlugin singleton class
	 * 
	 * @return instance of CratesPlugin
	 */
	public static CratesPlugin getInstance() {
		return instance;
	}

}
