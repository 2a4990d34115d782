/*
 * Pairs a block material with an x/y/z offset; CmdBlockAPI matches clicked blocks by the material
 * and adds the offset for its <blockXc>-style placeholders.
 */
package com.dradeza.il.cmdblockapi;

import org.bukkit.Material;

public class BlockReloc {
	int x;
	int y;
	int z;
	Material itemmat;
	Material blockmat;

	public BlockReloc(Material blockmat, int x, int y, int z){
		this.blockmat = blockmat;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public int getAddX(){
		return x;
	}
	
	public int getAddY(){
		return y;
	}
	
	public int getAddZ(){
		return z;
	}
	
	public Material getItem(){
		return itemmat;
	}
	
	public Material getBlock(){
		return blockmat;
	}

}
