/*
 * Pairs the health-code screen's view and presenter: the view receives success, error and hint
 * text, and the presenter starts an upload or fetches a hint from a URL.
 */
package com.soltenia.drasanex.drasanex.ui.health_code;

import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.view.ProcessMvpView;
import com.soltenia.drasanex.drasanex.model.bean.HealthCodeUploadBean;

public interface HealthContract {

    interface View extends ProcessMvpView {
        void showSuccess(String result);
        void showError(String msg);
        /**
         * Delivers the hint text the presenter fetched; it makes no request itself.
         */
        void getHealthMsg(String msg);
    }

    abstract class Presenter<V extends ProcessMvpView> extends BaseMvpPresenter<View> {
        public abstract void saveHealthUpload(HealthCodeUploadBean healthCodeUploadBean);
        public abstract void getHealthMsg(String url);
    }
}
