/*
 * Builds an activation record when the callback delivers data and passes it to the presenter's
 * submitActive. The record holds the channel id, the device IMEI, today's date as yyyy-MM-dd and
 * the version code. The delivered string itself is not read.
 */
package com.iflytek.dz.voicereader;

import com.iflytek.dz.voicereader.core.bean.ActiveBean;
import com.iflytek.dz.voicereader.core.data.ActivePresenter;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;

class ActiveSubmitter extends BeanResultCallback
{

	final MainActivity activity;
	final ActivePresenter activeApi;

	ActiveSubmitter(MainActivity activity, ActivePresenter activeApi)
	{
		this.activity = activity;
		this.activeApi = activeApi;
	}

	@Override
	public void onData(String s)
	{
		// Exceptions from reading device data or submitting are printed and swallowed, so they do
		// not reach whoever invoked the callback.
		try
		{
			ActiveBean bean = new ActiveBean();
			bean.setCid(DisplayUtils.getChannelId());
			bean.setImei(DisplayUtils.getImei(activity));
			bean.setDate(DisplayUtils.getCurrentDate("yyyy-MM-dd"));
			bean.setVscode(DisplayUtils.getVersionCode());
			bean.setToken("");
			activeApi.submitActive(bean);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
