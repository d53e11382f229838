/*
 * Sends label requests for a doctor's labels and a patient's labels to the server, and reports
 * each outcome to one of seven view callbacks. Every public method builds a parameter map and
 * captures the Result2 type it expects with a Gson TypeToken. It then issues the request through
 * RequestTool: the five writes use post2 and the two reads use get. Each anonymous CommonCallback2
 * turns its view's loading state on in onBefore and off in onAfter. It passes data on only when
 * the server code is 1 and otherwise shows an error message. The views share nothing but the
 * Context used to read string resources.
 */
package com.drasavia.doctor.mvp.label;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.LabelBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LabelPersenter implements LabelContract.Data {
    private Context mContext;
    /**
     * Each operation reports to its own view: addLabel to mView1, updataPatientLabel to mView2,
     * and so on through updateLabel to mView7. Each also passes its view's number, 1 to 7, as the
     * first argument of psShowLoading and psShowErrorMsg.
     */
    private LabelContract.View1 mView1;
    private LabelContract.View2 mView2;
    private LabelContract.View3 mView3;
    private LabelContract.View4 mView4;
    private LabelContract.View5 mView5;
    private LabelContract.View6 mView6;
    private LabelContract.View7 mView7;

    /**
     * Stores the references without null checks, so a null view only fails, with a
     * NullPointerException, when a callback of its operation tries to call it.
     */
    public LabelPersenter(Context mContext, LabelContract.View1 mView1, LabelContract.View2 mView2, LabelContract.View3 mView3, LabelContract.View4 mView4, LabelContract.View5 mView5,
                          LabelContract.View6  mView6,LabelContract.View7  mView7) {
        this.mContext = mContext;
        this.mView1 = mView1;
        this.mView2 = mView2;
        this.mView3 = mView3;
        this.mView4 = mView4;
        this.mView5 = mView5;
        this.mView6 = mView6;
        this.mView7 = mView7;
    }

    @Override
    public void addLabel(long doctorPid, String labelName) {
        // The map keys are the parameter names the request carries; values are boxed, so doctorPid
        // goes in as a Long.
        Map<String, Object> params = new HashMap<>();
        params.put("doctorPid", doctorPid);
        params.put("labelName", labelName);
        // The anonymous subclass keeps the full generic type Result2<String> at runtime, which
        // erasure would otherwise drop, and hands it to the callback's constructor.
        Type type = new TypeToken<Result2<String>>() {
        }.getType();
        RequestTool.post2(false, "label/persistLabel", params, null, mContext, new CommonCallback2<String>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                // Tag 1 ties this loading state to the add-label request, so the view can tell it
                // from the other six.
                mView1.psShowLoading(1, true);
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // A data error shows the local abnormal-data string and ignores the msg argument.
                mView1.psShowErrorMsg(1, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onResult(Result2<String> result2, Call call, Response response) {
                // Only code 1 counts as success; any other code, such as 0, shows the server's own
                // message instead of a result.
                if (result2.getCode() == 1) {
                    mView1.psAddLabelResult();
                } else {
                    mView1.psShowErrorMsg(1, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure always shows the same net_error string, whatever exception
                // arrived.
                mView1.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears the loading state that onBefore set, so the two calls stay paired for tag
                // 2 through 7 as well.
                mView1.psShowLoading(1, false);
            }
        });
    }

    @Override
    public void updataPatientLabel(long doctorPid, long patientPid, List labelList) {
        Map<String, Object> params = new HashMap<>();
        params.put("doctorPid", doctorPid);
        params.put("patientPid", patientPid);
        // The whole raw List goes in as one value under labelList; how it is encoded is left to
        // RequestTool.post2.
        params.put("labelList", labelList);
        Type type = new TypeToken<Result2<String>>() {
        }.getType();
        RequestTool.post2(false, "label/persistLabelPatient", params, null, mContext, new CommonCallback2<String>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                // Same callback shape as addLabel, with tag 2 and mView2 throughout.
                mView2.psShowLoading(2, true);
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView2.psShowErrorMsg(2, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onResult(Result2<String> result2, Call call, Response response) {
                if (result2.getCode() == 1) {
                    // Success carries no data; the view only learns that the patient's labels were
                    // saved.
                    mView2.psUpdataPatientLabelResult();
                } else {
                    mView2.psShowErrorMsg(2, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView2.psShowErrorMsg(2, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView2.psShowLoading(2, false);
            }
        });
    }

    @Override
    public void selectDocAllLabel(long doctorPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("doctorPid", doctorPid);
        // Here the TypeToken captures Result2<List<LabelBean>>, so the data arrives as a typed
        // list rather than a raw one.
        Type type = new TypeToken<Result2<List<LabelBean>>>() {
        }.getType();
        // A read, so it uses RequestTool.get, which takes no fourth null argument as post2 does.
        RequestTool.get(false, "label/selectDoctorLabelByPid", params, mContext, new CommonCallback2<List<LabelBean>>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                mView3.psShowLoading(3, true);
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // Unlike the write requests, the read requests pass the callback's msg through
                // rather than the local abnormal-data string.
                mView3.psShowErrorMsg(3, msg);
            }


            @Override
            public void onResult(Result2<List<LabelBean>> result2, Call call, Response response) {
                if (result2.getCode() == 1) {
                    // The list from the server is handed over as it is, with no copying or
                    // filtering.
                    mView3.psDocAllLabel(result2.getData());
                } else {
                    mView3.psShowErrorMsg(3, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView3.psShowErrorMsg(3, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView3.psShowLoading(3, false);
            }
        });
    }

    @Override
    public void selectPatientLabel(long doctorPid, long patientPid) {
        // Same as selectDocAllLabel but narrowed by patientPid, reporting through mView4 with tag
        // 4.
        Map<String, Object> params = new HashMap<>();
        params.put("doctorPid", doctorPid);
        params.put("patientPid", patientPid);
        Type type = new TypeToken<Result2<List<LabelBean>>>() {
        }.getType();
        RequestTool.get(false, "label/selectLabelPatientListByPid", params, mContext, new CommonCallback2<List<LabelBean>>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                mView4.psShowLoading(4, true);
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView4.psShowErrorMsg(4, msg);
            }

            @Override
            public void onResult(Result2<List<LabelBean>> result2, Call call, Response response) {
                if (result2.getCode() == 1) {
                    mView4.psPatientLabel(result2.getData());
                } else {
                    mView4.psShowErrorMsg(4, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView4.psShowErrorMsg(4, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView4.psShowLoading(4, false);
            }
        });
    }

    @Override
    public void deleteLabel(long labelPid) {
        Map<String, Object> params = new HashMap<>();
        // Deleting a label sends only its id; no doctor id goes with it.
        params.put("labelPid", labelPid);
        Type type = new TypeToken<Result2<String>>() {
        }.getType();
        RequestTool.post2(false, "label/deleteLabel", params, null, mContext, new CommonCallback2<String>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                mView5.psShowLoading(5, true);
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView5.psShowErrorMsg(5, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onResult(Result2<String> result2, Call call, Response response) {
                if (result2.getCode() == 1) {
                    mView5.psDeleteLabelResult();
                } else {
                    mView5.psShowErrorMsg(5, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView5.psShowErrorMsg(5, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView5.psShowLoading(5, false);
            }
        });
    }

    @Override
    public void deletePatientInLabel(int position, long labelPid, long patientPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("labelPid", labelPid);
        params.put("patientPid", patientPid);
        Type type = new TypeToken<Result2<String>>() {
        }.getType();
        // The anonymous callback captures position, which is effectively final, so the value seen
        // in onResult is the one passed in.
        RequestTool.post2(false, "label/deletePatientUnderLabelPatient", params, null, mContext, new CommonCallback2<String>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                mView6.psShowLoading(6, true);
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView6.psShowErrorMsg(6, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onResult(Result2<String> result2, Call call, Response response) {
                if (result2.getCode() == 1) {
                    // Echoes the caller's position so the view can drop that row; for position 3
                    // the view gets psDeletePatientInLabelResult(3).
                    mView6.psDeletePatientInLabelResult(position);
                } else {
                    mView6.psShowErrorMsg(6, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView6.psShowErrorMsg(6, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView6.psShowLoading(6, false);
            }
        });
    }

    @Override
    public void updateLabel(String labelName, long labelPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("labelName", labelName);
        params.put("labelPid", labelPid);
        Type type = new TypeToken<Result2<String>>() {
        }.getType();
        RequestTool.post2(false, "label/updateLabel", params, null, mContext, new CommonCallback2<String>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                mView7.psShowLoading(7, true);
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView7.psShowErrorMsg(7, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onResult(Result2<String> result2, Call call, Response response) {
                if (result2.getCode() == 1) {
                    // As with the other writes, success carries no payload; a code other than 1
                    // shows result2's message through tag 7.
                    mView7.psUpdateLabelResult();
                } else {
                    mView7.psShowErrorMsg(7, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView7.psShowErrorMsg(7, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView7.psShowLoading(7, false);
            }
        });
    }
}
