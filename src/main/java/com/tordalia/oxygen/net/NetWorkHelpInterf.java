/*
 * Results come on the main thread; InterruptNet gets only tags that cancelwhichNet found still
 * running.
 */
package com.tordalia.oxygen.net;

public interface NetWorkHelpInterf {
	void InterruptNet(String reqNetWorkCode);

	void uiSuccess(NetMessageInfo netMessageInfo);

	void uiError(NetMessageInfo netMessageInfo);

	void uiFailure(NetMessageInfo netMessageInfo);

	void uiFinish(NetMessageInfo netMessageInfo);
}
