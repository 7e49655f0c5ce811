package com.tordalia.hainan.bean;

/**
 * update is null until populated.
 */
public class UpdateBean$Detail{
	public UpdateBean$Detail$Update update;
}
