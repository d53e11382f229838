/*
 * Screen for adding contacts: it looks up a doctor by a typed mobile number, or opens the phone
 * contacts or the address-book lists. Pressing the keyboard's search key checks the number and
 * asks GetDocInfoPersenter for the doctor. psDocInfo then branches on the result's search status
 * to show a message, open the doctor's page or offer an invitation. The invitation goes through
 * AddContractsPersenter and ends in psInvitationDocResult. Both presenters report loading and
 * errors through the shared psShowLoading and psShowErrorMsg.
 */
package com.drasavia.doctor.activity.team;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.utils.RegularExpUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.DocInfoBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.team.AddContactsContract;
import com.drasavia.doctor.mvp.team.AddContractsPersenter;
import com.drasavia.doctor.mvp.team.GetDocInfoContract;
import com.drasavia.doctor.mvp.team.GetDocInfoPersenter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;

/**
 * 添加
 *
 */
public class TeamAddActivity extends BaseActivity implements View.OnClickListener, GetDocInfoContract.View, AddContactsContract.View2 {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_discuss)
    LinearLayout mLlDiscuss;
    @BindView(R.id.ll_cooperation)
    LinearLayout mLlCooperation;


    /**
     * Logged-in doctor read from preferences; its pid is sent as the inviter in invitationDoc.
     */
    private UserLoginBean mDocInfo;
    private GetDocInfoPersenter mGetDocInfoPersenter;
    private AddContractsPersenter mAddContractsPersenter;


    public static void goIntent(Context context) {
        Intent intent = new Intent(context, TeamAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_add);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.add));

        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        mGetDocInfoPersenter = new GetDocInfoPersenter(this ,this);
        mAddContractsPersenter = new AddContractsPersenter(this,null,this);


    }

    @Override
    protected void bindEvent() {

        mBarIvBack.setOnClickListener(this);
        mLlPhone.setOnClickListener(this);
        mLlDiscuss.setOnClickListener(this);
        mLlCooperation.setOnClickListener(this);


        //埃迪特行动侦听器
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here; returning true marks it consumed, and
                // other actions return false so they get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Empty input, or a number that fails the mobile check, stops with a toast
                    // before any request is sent.
                    if(TextUtils.isEmpty(mEtSearch.getText().toString())){
                        showToast(getString(R.string.please_fillin_phone_number));
                        return true;
                    }
                    if(!RegularExpUtils.isMobile(mEtSearch.getText().toString())){
                        showToast(getString(R.string.please_enter_the_correct_phone_number));
                        return true;
                    }

                    // Looks up the doctor by the typed number; the result arrives in psDocInfo.
                    mGetDocInfoPersenter.getDoctorInfo(-1,mEtSearch.getText().toString(),"");

                    return true;
                }
                return false;
            }
        });



    }

    @Override
    protected void doMoreInOnCreate() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.ll_phone:
                LocalAddressBookActivity.goIntent(this);
                break;
            case R.id.ll_discuss:
                // Both entries open AddressBookActivity: the discussion entry passes 2 and the
                // cooperation entry passes 3.
                AddressBookActivity.goIntent(this, 2,-1);
                break;
            case R.id.ll_cooperation:
                AddressBookActivity.goIntent(this, 3,-1);
                break;
        }
    }




    @Override
    public void psDocInfo(DocInfoBean docInfoBean, String phone) {

        // A null result shows the first not-found message; statuses 0, 1 and 2 are handled below,
        // and any other status does nothing.
        if (docInfoBean == null) {
            showAlertDialog(getString(R.string.search_result),getString(R.string.search_phone_tips1),getString(R.string.close),null,null,null,true);
            return;
        }

        switch (docInfoBean.getSearchStatus()) {

            case 0:
                showAlertDialog(getString(R.string.search_result),getString(R.string.search_phone_tips2),getString(R.string.close),null,null,null,true);
                break;
            case 1:
                // Status 1 opens the found doctor's profile by pid.
                DoctorInfoActivity.goIntent(this,docInfoBean.getDoctorPid());
                break;
            case 2:
                // Status 2 adds an invite button, whose click sends an invitation from the
                // logged-in doctor to the searched phone.
                showAlertDialog(getString(R.string.search_result),getString(R.string.search_phone_tips3),getString(R.string.close),null, getString(R.string.invite), null,
                        null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mAddContractsPersenter.invitationDoc(mDocInfo.getPid(), phone);
                            }
                        }
                        ,true);
                break;
        }

    }

    @Override
    public void psInvitationDocResult() {
        showToast(getString(R.string.invitation_message_sent));
        // Hides the keyboard that stayed open from the search field.
        forceHideKeyboard();
    }


    @Override
    public void psShowLoading(int code, boolean isLoading) {
        // Every code drives the loading dialog directly, and every error is shown only as a toast.
        showLoadingDialog(isLoading);
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
    }

}
