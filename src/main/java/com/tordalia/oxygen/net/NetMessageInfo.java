/*
 * errorsId stays 0 unless something failed, which is how NetWorkHelp picks uiFailure.
 */
package com.tordalia.oxygen.net;

/**
 * What a request hands back to its NetWorkHelpInterf: its tag, the parsed reply and, on a
 * failure, the string id of the reason.
 */
public class NetMessageInfo {
	public String threadName;
	public BaseBean responsebean;
	public int errorsId;
}
