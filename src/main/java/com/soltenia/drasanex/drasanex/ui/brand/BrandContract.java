/*
 * Declares the contract between the badge screen and its presenter. View lists the callbacks the
 * presenter fires with photo bytes, employee info, code lookup results or an error message, and
 * Presenter lists the three requests the view can start.
 */
package com.soltenia.drasanex.drasanex.ui.brand;

import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.view.ProcessMvpView;
import com.soltenia.drasanex.drasanex.model.bean.QueryEmployeeInfoBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryUserListBean;

import java.util.List;

public interface BrandContract {

    interface View extends ProcessMvpView {


        void onImageSuccess(byte[] t);

        void onEmployeeInfoSuccess(QueryEmployeeInfoBean queryEmployeeInfoBean);

        void showError(String error);

        void onEmpInfoSuccess(List<QueryUserListBean> queryEmployeeInfoBean);

    }

    abstract class Presenter<V extends ProcessMvpView> extends BaseMvpPresenter<BrandContract.View> {

        public abstract void getImage(String url);

        public abstract void getEmployeeInfo(String EmployeeNo);

        //nim
        public abstract void selectEmpInfoByCodes(List<String> empnos);
    }
}
