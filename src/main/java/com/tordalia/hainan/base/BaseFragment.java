/*
 * Base fragment that mirrors the activity base: it owns a NetWorkHelp created on attach, sends
 * requests through postNet and receives the helper's callbacks. Progress HUD calls are skipped
 * while the fragment is not visible, including the dismiss done in uiFinish. Failure toasts are
 * skipped in that state too.
 */
package com.tordalia.hainan.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.widget.ToastManager;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.net.NetWorkHelp;
import com.tordalia.oxygen.net.NetWorkHelpInterf;

public class BaseFragment extends Fragment implements NetWorkHelpInterf {

	protected NetWorkHelp netHelper;

	@SuppressWarnings("unchecked")
	protected <E extends View> E getViewById(View base, int id) {
		return ((E) base.findViewById(id));
	}

	public void showProgress(String msg) {
		if (isVisible()) {
			netHelper.showProgressHUD("", msg);
		}
	}

	public void dismissProgress() {
		if (isVisible()) {
			netHelper.dismissHud();
		}
	}

	public void postNet(String tag, String url, Class<?> cls) {
		netHelper.netPost(tag, MyApplication.serverUrl, url, cls);
	}

	public void hideKeyboard() {
		try {
			InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// A detached fragment, where getActivity() is null, also ends in the caught
			// NullPointerException, as does a missing focused view.
			inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), 0);
		} catch (NullPointerException e) {
			// no focused view, nothing to hide
		}
	}

	public void showToast(String message) {
		ToastManager.getInstance().show(getActivity().getApplicationContext(), message);
	}

	@Override
	public void InterruptNet(String tag) {

	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {

	}

	@Override
	public void uiError(NetMessageInfo netMessageInfo) {
		if (netMessageInfo.responsebean != null) {
			// Prefers the note from the response bean; with no bean it falls back to errorsId.
			Toast.makeText(getActivity(), netMessageInfo.responsebean.note, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), netMessageInfo.errorsId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void uiFailure(NetMessageInfo netMessageInfo) {
		if (isVisible()) {
			Toast.makeText(getActivity(), netMessageInfo.errorsId, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		// Goes through dismissProgress, so the HUD is only dismissed while the fragment is
		// visible.
		dismissProgress();
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The helper is rebuilt with the host activity on each attach, so every other helper call
		// needs the fragment to have been attached first.
		netHelper = new NetWorkHelp(activity, this);
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		netHelper.onDestroy();
		super.onDestroy();
	}

}
