/*
 * Wires the reload text view found under the given root view to a replaceable callback, so each
 * click on it is passed on to whichever listener was set last.
 */
package com.soltenia.drasanex.drasanex.ui.work_center;

import android.view.View;
import android.widget.TextView;

import com.soltenia.drasanex.commons.interf.OnControllerClickListenter;
import com.soltenia.drasanex.drasanex.R;

public class ControllerBadNet {
    private OnControllerClickListenter listenter;
    public ControllerBadNet(View rootView) {
        init(rootView);
    }

    private void init(View rootView) {
        TextView tv_reload =(TextView) rootView.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before setOnClickListener is called, or after it is given null, is
                // simply ignored.
                if(listenter!=null){
                    listenter.onClick();
                }
            }
        });
    }

    public void setOnClickListener(OnControllerClickListenter listener){
        this.listenter = listener;
    }

}
