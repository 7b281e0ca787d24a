/*
 * Binds MainActivity's bottom navigation views. The constructor looks up each view by id in the
 * source view and writes it into the activity's fields. unbind clears those fields and drops the
 * activity reference, so it can succeed only once per binding.
 */
package com.iflytek.dz.voicereader;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.dz.voicereader.core.view.BadgeButton;

public class MainActivity_ViewBinding implements Unbinder
{
	private MainActivity activity;

	@UiThread
	public MainActivity_ViewBinding(MainActivity activity, View source)
	{
		this.activity = activity;
		// findRequiredViewAsType fails if the id is absent from the layout or the view is not of
		// the requested class, rather than leaving the field null.
		activity.group = Utils.findRequiredViewAsType(source, R.id.main_btm_radio_group, "field 'group'", RadioGroup.class);
		activity.rbSY = Utils.findRequiredViewAsType(source, R.id.main_btm_menu_shouye, "field 'rbSY'", RadioButton.class);

		activity.rbFL = Utils.findRequiredViewAsType(source, R.id.main_btm_menu_type, "field 'rbFL'", RadioButton.class);

		activity.rbHQ = Utils.findRequiredViewAsType(source, R.id.main_btm_menu_haoquan, "field 'rbHQ'", RadioButton.class);


		activity.rbBY = Utils.findRequiredViewAsType(source, R.id.main_btm_menu_baoyou, "field 'rbBY'", RadioButton.class);


		// The last tab is looked up as a BadgeButton, so the layout must declare that view with
		// this type.
		activity.rbWD = Utils.findRequiredViewAsType(source, R.id.main_btm_menu_wode, "field 'rbWD'", BadgeButton.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		final MainActivity target = this.activity;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");

		}
		// Dropping the reference before clearing the fields is what makes a second unbind hit the
		// null check and throw.
		this.activity = null;

		target.group = null;


		target.rbSY = null;


		target.rbFL = null;


		target.rbHQ = null;


		target.rbBY = null;


		target.rbWD = null;

	}
}
