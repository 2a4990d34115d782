package com.dradeza.il.codeenchant;

public enum EnchantType {

	/**
	 * This is just an Enum with all of the types for CodeEnchant.
	 */

	Melee,
	Mining,
	Armor,
	Helmet,
	Chestplate,
	Leggings,
	Boots,
	General,
	Ranged;

	/**
	 * The text must match the mixed-case constant names exactly, so "MELEE" gives null. This
	 * matches the name() strings that addEnchant writes. A new constant needs a branch here.
	 */
	public static EnchantType fromString(String text) {

		/*
		 * This will convert this String into the EnchantType matching the list of
		 * Types in EnchantType.
		 * 
		 * @param text A string matching the type you intend.
		 * @return EnchantType Returns which type the enum will be set to.
		 * @return Returns null if the name was incorrectly spelled.
		 */

		if (text.equals("Melee")) {
			return Melee;
		}
		if (text.equals("Mining")) {
			return Mining;
		}
		if (text.equals("Armor")) {
			return Armor;
		}
		if (text.equals("Helmet")) {
			return Helmet;
		}
		if (text.equals("Chestplate")) {
			return Chestplate;
		}
		if (text.equals("Leggings")) {
			return Leggings;
		}
		if (text.equals("Boots")) {
			return Boots;
		}
		if (text.equals("General")) {
			return General;
		}
		if (text.equals("Ranged")) {
			return Ranged;
		}
		return null; // Make sure you spelled your Type right, or else this'll be null!
	}
}
