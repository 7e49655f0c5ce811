package com.tordalia.hainan.bean;

/**
 * isForce and fileSize are Strings, so parse or compare them with equals.
 */
public class UpdateBean$Detail$Update {
	public String filePath;
	public String isForce;
	public String fileSize;

}
