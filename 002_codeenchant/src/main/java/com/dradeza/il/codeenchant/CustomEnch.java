package com.dradeza.il.codeenchant;

import java.util.List;

/**
 * addEnchant copies these values into the config once, at add time. Later changes through the
 * setters reach the registered map entry but not the config.
 */
public class CustomEnch {

  /**
   * A single Custom Enchantment instance! Created to create CodeEnchant enchants programmatically, rather than the config.
   */
  private String name; //The name of the Enchantment.
  private int maxLvl; //The maximum level of the enchant.
  private EnchantType type; //The EnchantType of the enchant (such as melee, armor, etc.).
  private EnchantEvent event; //The event that triggers the enchant to do something else.
  private List<String> cmds; //A list containing all of the commands ran by the server once the enchant is activated.
  /**
   * Only values above 0 are written to the config, so 0 and negative values both mean no table
   * chance.
   */
  private int chance = -1; //The enchant's table chance (-1 means none)

  /**
   * The Enchant's constructor.
   * 
   * @param name The Display Name of the Enchantment. This is the visible value.
   * @param maxLvl The enchant's Max Level
   * @param type The Enchant's EnchantType  (i.e. Armor, Melee, Mining, etc.)
   * @param event The Enchant's Event (i.e. PLAYER_KILL, SELECTED, etc.)
   * @param cmds The List<String> of commands to be run on Event.
   */
  public CustomEnch(String name, int maxLvl, EnchantType type, EnchantEvent event, List<String> cmds){
    this.name = name;
    this.maxLvl = maxLvl;
    this.type = type;
    this.event = event;
    // The list is kept by reference, not copied. The command methods below change the caller's
    // list, and a fixed-size or unmodifiable list makes add and remove throw.
    this.cmds = cmds;
  }
  
  /**
   * The Enchant's chanced constructor.
   * 
   * @param name The Display Name of the Enchantment. This is the visible value.
   * @param maxLvl The enchant's Max Level
   * @param type The Enchant's EnchantType  (i.e. Armor, Melee, Mining, etc.)
   * @param event The Enchant's Event (i.e. PLAYER_KILL, SELECTED, etc.)
   * @param cmds The List<String> of commands to be run on Event.
   * @param chance The enchant's table chance.
   */
  public CustomEnch(String name, int maxLvl, EnchantType type, EnchantEvent event, List<String> cmds, int chance){
    this.name = name;
    this.maxLvl = maxLvl;
    this.type = type;
    this.event = event;
    this.cmds = cmds;
    this.chance = chance;
  }

  /**
   * Sets the display name of the Enchant for @param name
   * 
   * @param name What you want to set the name to.
   */
  public void setName(String name){
    this.name = name;
  }

  /**
   * Sets the max level of the enchant.
   * 
   * @param maxLevel The max level of the enchant.
   */
  public void setMaxLvl(int maxLevel){
    this.maxLvl = maxLevel;
  }

  /**
   * Sets the type of the enchantment for EnchantType @param enchType.
   * 
   * @param enchType The EnchantType of the enchant...
   */
  public void setType(EnchantType enchType){ 
    this.type = enchType;
  }

  /**
   * Sets the event for EnchantEvent @param enchEvent.
   * 
   * @param enchEvent The EnchantEvent you want your enchant to have...
   */
  public void setEvent(EnchantEvent enchEvent){ 
    this.event = enchEvent;
  }

  /**
   * Sets the commands for Enchant! 
   * 
   * @param cmds The List<String> of commands you want your enchant to run.
   */
  public void setCommands(List<String> cmds){ 
    this.cmds = cmds;
  }

  /**
   * Adds a command to the enchant.
   * 
   * @param cmd The command you want to add to the enchant.
   */
  public void addCommand(String cmd){
    // cmds must be set to a non-null list before this is called.
    cmds.add(cmd);
  }

  /**
   * Sets a command at a specific place in the List.
   * 
   * @param commandPlace The place in the List<String> you want to change. It must already exist in the List.
   * @param cmd The command you want to set the place with.
   */
  public void setCommand(int commandPlace, String cmd){
    // commandPlace must be from 0 to size minus 1, or this throws IndexOutOfBoundsException.
    this.cmds.set(commandPlace, cmd);
  }

  /**
   * Removes a command at a certain place in the List.
   * 
   * @param commandPlace The place in the list as a int.
   */
  public void removeCommand(int commandPlace){
    // The int argument selects remove-by-index, not remove-by-value. Later commands move down one
    // place.
    this.cmds.remove(commandPlace);
  }

  /**
   * Sets the chance for the enchant...
   * 
   * @param chance The chance for the enchant as a int.
   */
  public void setChance(int chance){
    this.chance = chance;
  }

  /**
   * Gets the display name of the enchant...
   * 
   * @return name The display name of the enchant.
   */
  public String getName(){ 
    return this.name;
  }

  /**
   * Gets the max level of the enchant...
   * 
   * @return maxLvl The max level of the enchant.
   */
  public int getMaxLvl(){  
    return this.maxLvl;
  }
  /**
   * Returns the type of the enchantment EnchantType.
   * 
   * @return type The type of the enchantment.
   */
  public EnchantType getType(){ 
    return this.type; 
  }

  /**
   * Returns the event of the enchantment EnchantEvent.
   * 
   * @return event The event of the enchantment.
   */
  public EnchantEvent getEvent(){ 
    return this.event; 
  }

  /**
   * Returns the commands of the enchant...
   * 
   * @return cmds The commands of the enchantment.
   */
  public List<String> getCommands(){ 
    // This is the same list the enchant holds, so changes made through it change the enchant.
    return this.cmds; 
  }

  /**
   * Returns the chance of the enchant...
   * 
   * @return chance The chance of the enchant.
   */
  public int getChance(){ 
    return this.chance;
  }
}
