/*
 * Turns the work centre's server calls into view callbacks, and each reply is dropped when no view
 * is attached. The app list follows the path getWorkCenter, inUserOrder, WorkItemRepository,
 * group, onUpdatedItems. dragEnd writes the per-class order under KEY_ORDER, and inUserOrder reads
 * it back on the next fetch. The page openers add a token or parameter to the URL through
 * withParam before calling startBrowserActivity.
 */
package com.soltenia.drasanex.drasanex.ui.work_center;

import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.core.componet.rx.RxSchedulers;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.BaseNimResponse;
import com.soltenia.drasanex.commons.base.data.BaseRequestBody;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.global.Code;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.helper.GsonHelper;
import com.soltenia.drasanex.commons.http.FXRequestManager;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.data.work_center.WorkItem;
import com.soltenia.drasanex.data.work_center.WorkItemRepository;
import com.soltenia.drasanex.drasanex.api.SalaryApi;
import com.soltenia.drasanex.drasanex.api.UserApi;
import com.soltenia.drasanex.drasanex.api.WorkCenterApi;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankListBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryUserListBean;
import com.soltenia.drasanex.drasanex.model.result.GetWorkCenterListResult;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.ClockInActivity;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean.ClockItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The work centre's requests: the app list (grouped by class, in the order the user dragged
 * them to), the tokens and addresses of the pages the apps open, the salary checks, the bank
 * list and the employee record.
 */
public class MainFunctionPresenter extends BaseMvpPresenter<WorkCenterView> {
    /**
     * Holds a JSON map from each app's webappId, as a string, to its index within its class;
     * dragEnd writes it.
     */
    private static final String KEY_ORDER = "work_center_order";

    /** Fetches the apps of this work type; the view gets class titles each followed by its apps. */
    public void getWorkCenter(int type) {
        new WorkCenterApi().getWorkCenterList(Route.TOKEN, UserInfoRepository.getUserId(), type,
                new FXRxSubscriberHelper<GetWorkCenterListResult>() {
                    @Override
                    public void _onNext(GetWorkCenterListResult result) {
                        if (getMvpView() == null) return;
                        // A non-OK code and a null content both go to onRequestWorkCenterError
                        // with the server's message.
                        if (result.getCode() != Code.OK || result.getContent() == null) {
                            getMvpView().onRequestWorkCenterError(result.getMessage());
                            return;
                        }
                        List<WorkItem> apps = inUserOrder(result.getContent());
                        // The sorted but ungrouped list is kept in WorkItemRepository before the
                        // class titles are mixed in.
                        WorkItemRepository.getInstance().setWorkItems(WorkItem.class, apps);
                        getMvpView().onUpdatedItems(group(apps));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors reach the view with the exception's message,
                        // after the base handling runs.
                        super.onError(e);
                        if (getMvpView() != null) getMvpView().onRequestWorkCenterError(e.getMessage());
                    }
                });
    }

    /** Apps ordered by class, then by the order the user last left them in (else the server's). */
    static List<WorkItem> inUserOrder(List<WorkItem> apps) {
        // When saved is null, each app keeps the webappOrderIndex it arrived with; the same
        // happens for apps that have no entry in the map.
        Map<?, ?> saved = GsonHelper.getObject(SPHelper.getString(KEY_ORDER), Map.class);
        List<WorkItem> ordered = new ArrayList<>(apps);
        for (WorkItem item : ordered) {
            Object index = saved == null ? null : saved.get(String.valueOf(item.getWebappId()));
            // Values parsed from JSON arrive as a generic Number, so intValue is taken and
            // non-numbers are skipped. This writes into the WorkItem objects themselves: only the
            // list is copied, so the caller's items change too.
            if (index instanceof Number) item.setWebappOrderIndex(((Number) index).intValue());
        }
        // Collections.sort is stable, so apps with the same class and index keep the server's
        // order. Example: A(class 2, index 0), B(class 1, index 1) and C(class 1, index 0) sort to
        // C, B, A.
        Collections.sort(ordered, (a, b) -> a.getTypeOrderIndex() != b.getTypeOrderIndex()
                ? Integer.compare(a.getTypeOrderIndex(), b.getTypeOrderIndex())
                : Integer.compare(a.getWebappOrderIndex(), b.getWebappOrderIndex()));
        return ordered;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<FragmentTabAppCenter.AppCenterItem> group(List<WorkItem> apps) {
        // LinkedHashMap keeps the classes in the order they first appear, and after inUserOrder
        // that is class order.
        Map<String, List<WorkItem>> byClass = new LinkedHashMap<>();
        for (WorkItem item : apps) {
            // Apps with a null class name are grouped under the empty title.
            String typeName = item.getTypeName() == null ? "" : item.getTypeName();
            List<WorkItem> list = byClass.get(typeName);
            if (list == null) byClass.put(typeName, list = new ArrayList<>());
            list.add(item);
        }
        // The list is raw so String titles and WorkItem apps can share it, and readers tell them
        // apart with instanceof. Example: A1 and A2 in "HR" plus B1 in "Finance" give "HR", A1,
        // A2, "Finance", B1.
        List entries = new ArrayList();
        for (Map.Entry<String, List<WorkItem>> e : byClass.entrySet()) {
            entries.add(e.getKey());
            entries.addAll(e.getValue());
        }
        return entries;
    }

    /** Keeps the order the user dragged the apps to: each app's index within its class. */
    public void dragEnd(List<?> items) {
        // items is expected to be the flat list that group builds, where each String title
        // restarts the index at 0. Example: "HR", A1, A2, "Finance", B1 gives A1=0, A2=1, B1=0.
        // Other entry types are skipped.
        Map<String, Integer> order = new HashMap<>();
        int index = 0;
        for (Object item : items) {
            if (item instanceof String) {
                index = 0;
            } else if (item instanceof WorkItem) {
                ((WorkItem) item).setWebappOrderIndex(index);
                order.put(String.valueOf(((WorkItem) item).getWebappId()), index++);
            }
        }
        // This replaces the whole saved map, so apps missing from this list lose their saved
        // index.
        SPHelper.setValue(KEY_ORDER, GsonHelper.optObject(order));
    }

    /** Only a real-name verified user may open the apps. */
    public boolean checkUserValid() {
        // IdentifyActivity sets isvalid to 1 after a successful identification.
        return UserInfoRepository.getIsvalid() == 1;
    }

    /** OA pages get the user's OA token. */
    public void toOAActivity(String url, String title, int isHasNav, boolean isValid) {
        // The OA token is fetched on every call and added as the token parameter. A non-OK code or
        // a null content shows the server's message instead.
        new WorkCenterApi().getOAToken(Route.TOKEN, new FXRxSubscriberHelper<BaseResponse>() {
            @Override
            public void _onNext(BaseResponse response) {
                if (getMvpView() == null) return;
                if (response.getCode() == Code.OK && response.getContent() != null) {
                    getMvpView().startBrowserActivity(withParam(url, "token", String.valueOf(response.getContent())), title, isHasNav);
                } else {
                    getMvpView().showMsg(response.getMessage());
                }
            }
        });
    }

    /** Pages of the "h" system get the encrypted request parameters. */
    public void toHActivity(String url, String title, String jsonData, int isHasNav) {
        // jsonData goes into parm exactly as given, only URL-encoded; nothing is encrypted here.
        if (getMvpView() != null) getMvpView().startBrowserActivity(withParam(url, "parm", jsonData), title, isHasNav);
    }

    public void toHexMeetLogin() {
        if (getMvpView() != null) getMvpView().toHexMeetActivity();
    }

    /** The banks a salary card may be at, then the salary card screens. */
    public void getBankList(String empNo, String token) {
        new WorkCenterApi().getBankList(empNo, token, new FXRxSubscriberHelper<BaseResponse<List<QueryBankListBean>>>() {
            @Override
            public void _onNext(BaseResponse<List<QueryBankListBean>> response) {
                if (getMvpView() == null) return;
                // Only the code is checked; the content is passed to onResultSuccess as it is.
                if (response.getCode() == Code.OK) {
                    getMvpView().onResultSuccess(response.getContent());
                } else {
                    getMvpView().showMsg(response.getMessage());
                }
            }
        });
    }

    /** Any other app: its page, with the token when withToken is set. */
    public void toOtherActivity(String url, String title, int isHasNav, boolean withToken, String token,
                                boolean isValid, String webCode) {
        if (getMvpView() == null) return;
        // When withToken is false the URL is passed unchanged and token is not used; webCode
        // selects the four-argument startBrowserActivity.
        getMvpView().startBrowserActivity(withToken ? withParam(url, "token", token) : url, title, isHasNav, webCode);
    }

    /** The salary query starts from the server's time (the "Thickness" of its parameters). */
    public void getTime(String url, String title, int isHasNav, boolean first, boolean isValid) {
        new ClockInActivity.Api().requestServiceTime(new FXRxSubscriberHelper<Long>() {
            @Override
            public void _onNext(Long serviceTime) {
                // The server time is multiplied by 1000 before formatting, so it is taken to be in
                // seconds.
                if (getMvpView() != null) getMvpView().getTime(ClockItem.toYYYYMMddHHmmss(serviceTime * 1000));
            }
        });
    }

    /** Asks the salary service how this user must confirm: by password or by SMS code. */
    public void getSalaryType(String jsonData, String terminal) {
        new SalaryApi().getSalaryType(jsonData, terminal, new FXRxSubscriberHelper<BaseResponse>() {
            @Override
            public void _onNext(BaseResponse response) {
                if (getMvpView() == null) return;
                // A failed call, or content that is not a JSON object, still reaches
                // onSalaryResultSuccess with the response code and message, no SMS step, and an
                // empty type and token.
                if (response.getCode() != Code.OK || !(response.getContent() instanceof Map)) {
                    getMvpView().onSalaryResultSuccess(response.getCode(), response.getMessage(), false, "", "");
                    return;
                }
                Map<?, ?> type = (Map<?, ?>) response.getContent();
                Object code = type.get("Code");
                // A Code that is not a number becomes -1, IsNeedMessage counts only when it is the
                // boolean true, and a missing Token becomes "".
                getMvpView().onSalaryResultSuccess(code instanceof Number ? ((Number) code).intValue() : -1,
                        String.valueOf(type.get("Message")), Boolean.TRUE.equals(type.get("IsNeedMessage")),
                        String.valueOf(type.get("SalaryType")), type.get("Token") == null ? "" : String.valueOf(type.get("Token")));
            }
        });
    }

    /** Sends the salary SMS code to the user's phone (through the IM server). */
    public void sendPhoneCode(String userId) {
        // The phone number comes from the cached user info, not from a parameter.
        FingerIM.I.applyVerCode(userId, UserInfoRepository.getInstance().getUserInfo().getPhoneNumber());
    }

    /** Checks the SMS code the user typed. */
    public void checkMessageCode(String userId, String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("code", code);
        FXRequestManager.getRequest(SalaryCodeApi.class).checkCode(new BaseRequestBody<>(body).toRequestBody())
                .compose(RxSchedulers.handleResult())
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribe(new FXRxSubscriberHelper<BaseResponse>() {
                    @Override
                    public void _onNext(BaseResponse response) {
                        if (getMvpView() == null) return;
                        // The server's message is shown only on failure, but
                        // checkMessageCodeSuccess is called either way with whether the code was
                        // OK.
                        if (response.getCode() != Code.OK) getMvpView().showMsg(response.getMessage());
                        getMvpView().checkMessageCodeSuccess(response.getCode() == Code.OK);
                    }
                });
    }

    /** The salary page, with the encrypted parameters. */
    public void toHightSalaryUrl(String data, String url, String title, int isHasNav) {
        if (getMvpView() != null) getMvpView().startBrowserActivity(withParam(url, "parm", data), title, isHasNav);
    }

    /** The employee's record (its fields DES-encrypted). */
    public void selectEmpInfoByCodes(List<String> codes) {
        new UserApi().selectEmpInfoByCodes(codes, new FXRxSubscriberHelper<BaseNimResponse<List<QueryUserListBean>>>() {
            @Override
            public void _onNext(BaseNimResponse<List<QueryUserListBean>> response) {
                if (getMvpView() == null) return;
                // This response type uses the literal code 200 and getData/getMsg, not Code.OK and
                // getContent.
                if (response.getCode() == 200) {
                    getMvpView().onEmpInfoSuccess(response.getData());
                } else {
                    getMvpView().showMsg(response.getMsg());
                }
            }
        });
    }

    /**
     * Appends name=value with & when the URL already has a query and with ? otherwise; a null
     * value becomes empty. Example: "p?a=1", "token", "x y" gives "p?a=1&token=x+y", because
     * URLEncoder turns spaces into +.
     */
    private static String withParam(String url, String name, String value) {
        try {
            return url + (url.contains("?") ? "&" : "?") + name + "=" + URLEncoder.encode(value == null ? "" : value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // The Java platform always supports UTF-8, so this branch exists only to satisfy the
            // checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only checkMessageCode posts through this interface; the other calls go through
     * WorkCenterApi, SalaryApi and UserApi.
     */
    interface SalaryCodeApi {
        @POST("/xdata-proxy/salaryquery/checkCode")
        Observable<BaseResponse> checkCode(@Body RequestBody body);
    }
}
