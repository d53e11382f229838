/*
 * Binds AddPatientActivity's view fields and three color fields from its layout and resources, and
 * clears the views again. The one-argument constructor searches the activity's window decor view
 * and hands off to the two-argument constructor, which looks up each view by id and type and then
 * resolves the colors from the root view's context. unbind nulls the stored target and the view
 * fields but leaves the int colors as they were. It may run only once, because a second call finds
 * the target already null and throws.
 */
package com.drasavia.doctor.activity.patient;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.view.StreamingViewGroup;

public class AddPatientActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. Null after unbind, which is how a repeated unbind is detected.
     */
    private AddPatientActivity target;

    public AddPatientActivity_ViewBinding(AddPatientActivity target) {
        // The content layout must already be set on the window, or every required lookup below
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    public AddPatientActivity_ViewBinding(AddPatientActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated class, naming
        // the field in the message.
        target.mBarIvBack = Utils.findRequiredViewAsType(source, R.id.bar_iv_back, "field 'mBarIvBack'", ImageView.class);
        target.mBarTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'mBarTvTitle'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtOutpatientNumber = Utils.findRequiredViewAsType(source, R.id.et_outpatient, "field 'mEtOutpatientNumber'", EditText.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mTvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'mTvOption1'", TextView.class);
        target.mTvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'mTvOption2'", TextView.class);
        target.mTvLabelAdd = Utils.findRequiredViewAsType(source, R.id.tv_label_add, "field 'mTvLabelAdd'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mSteamingLabel = Utils.findRequiredViewAsType(source, R.id.steaming_label, "field 'mSteamingLabel'", StreamingViewGroup.class);
        target.mBtUp = Utils.findRequiredViewAsType(source, R.id.bt_up, "field 'mBtUp'", Button.class);

        // The colors are resolved once at bind time into plain ints, so later resource changes do
        // not reach these fields.
        Context context = source.getContext();
        target.mainColor = ContextCompat.getColor(context, R.color.c1);
        target.secondaryColor = ContextCompat.getColor(context, R.color.c5);
        target.titleColor = ContextCompat.getColor(context, R.color.c7);
    }

    @Override
    public void unbind() {
        AddPatientActivity target = this.target;
        // Reached on a second unbind, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared. The primitive color fields have no null and keep their
        // values.
        target.mBarIvBack = null;
        target.mBarTvTitle = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mEtOutpatientNumber = null;
        target.mTvBirthday = null;
        target.mTvOption1 = null;
        target.mTvOption2 = null;
        target.mTvLabelAdd = null;
        target.mTvLabel = null;
        target.mSteamingLabel = null;
        target.mBtUp = null;
    }
}
