package com.dradeza.il.codeenchant;

public enum EnchantEvent {

	/**
	 * This is just an Enum with all of the events for CodeEnchant.
	 */

	PLAYER_KILL,
	PLAYER_HIT,
	ENTITY_KILL,
	ENTITY_HIT,
	BLOCK_HIT,
	BLOCK_BREAK,
	BLOCK_MINE,
	AMBIENT,
	SELECTED,
	DAMAGE;

	/**
	 * The match is exact and case-sensitive. Unknown text gives null, while null text throws. A
	 * new constant needs its own branch here.
	 */
	public static EnchantEvent fromString(String text) {

		/*
		 * This will convert this String into the EnchantEvent matching the list of
		 * Events in EnchantEvent.
		 * 
		 * @param text A string matching the event you intend.
		 * @return EnchantEvent Returns which event the enum will be set to.
		 * @return Returns null if the name was incorrectly spelled.
		 */

		if (text.equals("PLAYER_KILL")) {
			return PLAYER_KILL;
		}
		if (text.equals("PLAYER_HIT")) {
			return PLAYER_HIT;
		}
		if (text.equals("ENTITY_KILL")) {
			return ENTITY_KILL;
		}
		if (text.equals("ENTITY_HIT")) {
			return ENTITY_HIT;
		}
		if (text.equals("BLOCK_HIT")) {
			return BLOCK_HIT;
		}
		if (text.equals("BLOCK_BREAK")) {
			return BLOCK_BREAK;
		}
		if (text.equals("BLOCK_MINE")) {
			return BLOCK_MINE;
		}
		if (text.equals("AMBIENT")) {
			return AMBIENT;
		}
		if (text.equals("SELECTED")) {
			return SELECTED;
		}
		if (text.equals("DAMAGE"))
			return DAMAGE;
		return null;
	}
}
