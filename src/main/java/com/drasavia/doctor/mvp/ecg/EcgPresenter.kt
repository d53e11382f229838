/*
 * Loads ECG data for the view: a paged history list, the diagram for one record, and the diagram
 * of a user's first listed record. Detail payloads arrive as a compressed string and become an
 * EcgDiagram through decompress, run in a second Rx chain after the network call succeeds. The
 * latest-detail path chains two requests: a one-item history page to find a pid, then the detail
 * request for that pid.
 */
package com.drasavia.doctor.mvp.ecg

import android.content.Context

import com.zenlenix.utils.JsonUtils
import com.zenlenix.utils.PakoUtils
import com.drasavia.doctor.bean.EcgDiagram
import com.drasavia.doctor.bean.EcgObject
import com.drasavia.doctor.utils.net.BaseData
import com.drasavia.doctor.utils.net.BaseObserver
import com.drasavia.doctor.utils.net.mergeGetUrl
import com.drasavia.doctor.utils.net.RetorfitTools
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA
import com.drasavia.doctor.utils.net.RxHelper

import io.reactivex.Observable

class EcgPresenter(private val context: Context, private val view: EcgContract.View) : EcgContract.Data {

    /**
     * Sends page number, page size and user pid as query parameters and forwards the EcgObject
     * page, possibly null, to the view.
     */
    override fun getEcgHistoryList(pageNum: Int, pageSize: Int, userPid: Long) {
        val map = mutableMapOf<String, Any>("pageNum" to pageNum, "pageSize" to pageSize, "userPid" to userPid)
        RetorfitToolsMAFA.getInstance(context).APIgetEcgDataHistoryList(
            mergeGetUrl(
                "hiresearchEcg/selectEcgDataPage",
                map
            )
        ).compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<EcgObject>(context) {
            override fun onSuccess(data: BaseData<EcgObject>) {
                view.psEcgHistoryList(data.data)
            }

            override fun onBusinessFailure(code: String, msg: String) {
                view.psBusinessError("hiresearchEcg/selectEcgDataPage", code, msg)
            }

            override fun onFailure(e: Throwable, errorMsg: String) {
                view.psShowErrorMsg("hiresearchEcg/selectEcgDataPage", errorMsg)
            }

            override fun onProgress(isLoading: Boolean) {
                view.psShowLoading("hiresearchEcg/selectEcgDataPage", isLoading)
            }

        })
    }

    override fun getEdgDetail(pid: Long) {
        val map = mutableMapOf<String, Any>("pid" to pid)
        // Detail requests use RetorfitTools.getInstanceNoEncrypt instead of the MAFA client used
        // for history pages, and pass false as mergeGetUrl's third argument.
        RetorfitTools.getInstanceNoEncrypt(context)
            .APIgetEcgDataByPID(mergeGetUrl("hiresearchEcg/getEcgDataDetailByPid", map, false))
            .compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<String>(context) {
                override fun onSuccess(data: BaseData<String>) {
                    // RxJava 2 rejects null items, so a missing payload from fromCallable or a
                    // null returned by decompress ends in the error handler. As a result,
                    // psEcgDetail is only called with a parsed diagram.
                    Observable.fromCallable { data.data }.map {
                        decompress(it)
                    }.compose(RxHelper.observableIO2Main()).subscribe({
                        view.psEcgDetail(it)
                    }) {
                        // The throwable is dropped; the view gets only the fixed
                        // decompression-failure text under the detail endpoint tag.
                        view.psShowErrorMsg("hiresearchEcg/getEcgDataDetailByPid", "解压数据失败")
                    }
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("hiresearchEcg/getEcgDataDetailByPid", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("hiresearchEcg/getEcgDataDetailByPid", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("hiresearchEcg/getEcgDataDetailByPid", isLoading)
                }

            })
    }

    override fun getLatestEcgDetail(userPid: Long) {
        // Requesting page 1 with size 1 limits the history call to at most one record, whose pid
        // then drives the detail request.
        val map = mutableMapOf<String, Any>("pageNum" to 1, "pageSize" to 1, "userPid" to userPid)
        RetorfitToolsMAFA.getInstance(context).APIgetEcgDataHistoryList(
            mergeGetUrl(
                "hiresearchEcg/selectEcgDataPage",
                map
            )
        ).compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<EcgObject>(context) {
            override fun onSuccess(data: BaseData<EcgObject>) {
                // data.data is asserted non-null; a null records list, an empty one or a null pid
                // all lead to the null branch below.
                val pid = data.data!!.records?.firstOrNull()?.pid
                if (pid == null) {
                    // No detail request is made here; the view gets null directly, the same value
                    // it receives for an undecodable payload.
                    view.psLatestEcgDetail(null)
                    return
                }
                // The detail request starts only after the history request succeeds, and its
                // onProgress and errors are reported under the detail endpoint tag instead of the
                // page tag.
                RetorfitTools.getInstanceNoEncrypt(context)
                    .APIgetEcgDataByPID(mergeGetUrl("hiresearchEcg/getEcgDataDetailByPid", hashMapOf("pid" to pid), false))
                    .compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<String>(context) {
                        override fun onSuccess(data: BaseData<String>) {
                            // This inflates like getEdgDetail, but the result goes to
                            // psLatestEcgDetail, as null when the payload is missing or undecodable.
                            Observable.just(listOf(data.data)).map {
                                listOf(decompress(it[0]))
                            }.compose(RxHelper.observableIO2Main()).subscribe({
                                view.psLatestEcgDetail(it[0])
                            }) {
                                // Because decompress catches its own exceptions, this handler is
                                // reached only by failures outside it.
                                view.psShowErrorMsg("hiresearchEcg/getEcgDataDetailByPid", "解压数据失败")
                            }
                        }

                        override fun onBusinessFailure(code: String, msg: String) {
                            view.psBusinessError("hiresearchEcg/getEcgDataDetailByPid", code, msg)
                        }

                        override fun onFailure(e: Throwable, errorMsg: String) {
                            view.psShowErrorMsg("hiresearchEcg/getEcgDataDetailByPid", errorMsg)
                        }

                        override fun onProgress(isLoading: Boolean) {
                            view.psShowLoading("hiresearchEcg/getEcgDataDetailByPid", isLoading)
                        }

                    })
            }

            override fun onBusinessFailure(code: String, msg: String) {
                view.psBusinessError("hiresearchEcg/selectEcgDataPage", code, msg)
            }

            override fun onFailure(e: Throwable, errorMsg: String) {
                view.psShowErrorMsg("hiresearchEcg/selectEcgDataPage", errorMsg)
            }

            override fun onProgress(isLoading: Boolean) {
                view.psShowLoading("hiresearchEcg/selectEcgDataPage", isLoading)
            }

        })
    }

    // Inflates the compressed payload and parses it as an EcgDiagram; null on failure
    private fun decompress(data: String?): EcgDiagram? {
        var result: EcgDiagram? = null
        // A null payload skips PakoUtils entirely and returns null.
        if (data != null) {
            try {
                val json = PakoUtils.decompress(data)
                result = JsonUtils.fromJson(json, EcgDiagram::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
