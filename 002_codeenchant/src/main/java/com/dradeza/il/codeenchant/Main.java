package com.dradeza.il.codeenchant;

import java.util.HashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

  //The instance the server created, for the API
  private static Main instance;

  //The registered enchants, by their ID in the config
  HashMap<String, CustomEnch> enchants = new HashMap<String, CustomEnch>();

  public void onEnable(){
    instance = this;
    saveDefaultConfig();
    ConfigurationSection section = getConfig().getConfigurationSection("Enchants");
    for(String id: section.getKeys(false)){
      enchants.put(id, new CustomEnch(section.getString(id + ".Name"), section.getInt(id + ".Max-Lvl"),
          EnchantType.fromString(section.getString(id + ".Type")), EnchantEvent.fromString(section.getString(id + ".Event")),
          section.getStringList(id + ".Commands"), getConfig().getInt("Table Chances." + id, -1)));
    }
  }

  public static Main getInstance(){
    return instance;
  }

  /**
   * Turns a roman numeral (i.e. I, IV, IX, XIV) into its number.
   * 
   * @param roman The roman numeral.
   * @return int - The number.
   */
  public int romanToInt(String roman){
    String numerals = "IVXLCDM";
    int[] values = {1, 5, 10, 50, 100, 500, 1000};
    int total = 0;
    for(int i = 0; i < roman.length(); i++){
      int value = values[numerals.indexOf(roman.charAt(i))];
      if(i + 1 < roman.length() && value < values[numerals.indexOf(roman.charAt(i + 1))]){
        total -= value;
      } else {
        total += value;
      }
    }
    return total;
  }
}
