/*
 * Supplies a three-page pager for one patient. Pages 0, 1 and 2 each build a different AFT
 * fragment from the same patient id, user value and patient info bean. getPageTitle gives each
 * page its string resource. The constructor only stores these values, and no fragment exists until
 * the pager asks getItem for a position.
 */
package com.drasavia.doctor.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.fragment.aft.AFTAFragment;
import com.drasavia.doctor.fragment.aft.AFTBFragment;
import com.drasavia.doctor.fragment.aft.AFTCFragment;

public class FmAdapterAFT extends FragmentPagerAdapter {

    private Context mContext;
    private Long mPid;
    private int mUserCharacter;
    private EmPatientInfoBean mEmPatientInfoBean;

    public FmAdapterAFT(Context mContext, FragmentManager fm,long pid,int user ,EmPatientInfoBean emPatientInfoBean) {
        super(fm);
        this.mContext = mContext;
        this.mPid = pid;
        this.mUserCharacter = user;
        this.mEmPatientInfoBean = emPatientInfoBean;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://血栓
                // Each call builds a new fragment, always with the boolean argument true.
                // FragmentPagerAdapter calls getItem only when it holds no fragment for that
                // position yet.
                fragment = AFTAFragment.getFragment(mPid,true,mUserCharacter,mEmPatientInfoBean);
                break;
            case 1://症状
                fragment = AFTBFragment.getFragment(mPid,true,mUserCharacter,mEmPatientInfoBean);
                break;
            case 2://心血管
                fragment = AFTCFragment.getFragment(mPid,true,mUserCharacter,mEmPatientInfoBean);
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.a_thrombus);
            case 1:
                return mContext.getString(R.string.b_symptom);
            case 2:
                return mContext.getString(R.string.c_cardiovascular);
            default:
                // While getCount returns 3, the pager never asks for other positions, so this
                // title is only a fallback.
                return "..";
        }
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle; raising it without adding a case makes
        // getItem return null for the new page.
        return 3;
    }

}
