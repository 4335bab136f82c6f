/*
 * Sets up an IM client and re-posts its connection progress over EventBus. initIMClient builds a
 * ClientConfig that names this object as the connect listener, hands it to FingerIM and starts the
 * client. doConnect later starts or reconnects it depending on FingerIM's state. Each connect
 * callback wraps host and port in a ConnectResultBean, creates an IMConnectEvent through
 * EventFactory and posts it on the default EventBus.
 */
package com.evtetia.chatmodel.manager;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.listener.IConnectListener;
import com.evtetia.chatmodel.bean.eventbus.ConnectResultBean;
import com.evtetia.chatmodel.eventbus.EventFactory;
import com.evtetia.chatmodel.eventbus.IMConnectEvent;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.im_service.IMLog;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.AppHostUtil;
import com.soltenia.drasanex.commons.utils.TDevice;

import org.greenrobot.eventbus.EventBus;

public class ImManager implements IConnectListener{
    private static final String TAG = ImManager.class.getSimpleName();
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCghPCWCobG8nTD24juwSVataW7iViRxcTkey/B792VZEhuHjQvA3cAJgx2Lv8GnX8NIoShZtoCg3Cx6ecs+VEPD2fBcg2L4JK7xldGpOJ3ONEAyVsLOttXZtNXvyDZRijiErQALMTorcgi79M5uVX9/jMv2Ggb2XAeZhlLD28fHwIDAQAB";
    /**
     * Holds only the most recently posted event; each callback overwrites it.
     */
    private IMConnectEvent event;
    private ClientConfig mClientConfig;

    private static ImManager INSTANNCE;






    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static ImManager getInstance(){
        if (INSTANNCE==null){
            INSTANNCE = new ImManager();
        }
        return INSTANNCE;
    }

    /**
     * initial im client and start it
     */
    public void initIMClient(String versionName) {
        // Naming this object as connect listener routes the client's progress into the three
        // callbacks below; an IMLog logger is attached while logging is disabled.
        mClientConfig = ClientConfig.build()
                .setPublicKey(PUBLIC_KEY)
                .setServerAddress(AppHostUtil.getDefaultHost())
                .setDeviceId(TDevice.getDeviceId(ContextHelper.getApplication()))
                .setClientVersion(versionName)
                .setLogger(new IMLog())
                .setLogEnabled(false)
                .setEnableHttpProxy(true)
                .setConnectListener(this);
        // The config is set after checkInit and before startFingerIM, so the client starts with
        // it.
        FingerIM.I.checkInit(ContextHelper.getContext()).setClientConfig(mClientConfig);
        FingerIM.I.startFingerIM();
    }


    /**
     * update deviceId of the client config
     */
    public void updatedDeviceId(String devicedId){
        // Needs initIMClient to have run first, since mClientConfig is assigned only there.
        mClientConfig.setDeviceId(devicedId);
    }

    public IConnectListener getListener(){
        return this;
    }

    public void doConnect(){
        // If the client is not in its running state it is started fresh; if it is running but
        // disconnected, a manual reconnect runs; if it is already connected, nothing happens.
        if (!FingerIM.I.isClientState()) {
            FingerIM.I.startFingerIM();
        } else if (!FingerIM.I.isConnected()) {
            FingerIM.I.manualReconnect();
        }
    }

    @Override
    public void onConnectStart(String host, int port) {
        // All three callbacks create event type 12 and differ only in the two flags: false,true
        // here, false,false on end and true,false on success.
        event = (IMConnectEvent) EventFactory.INSTANCE.create(12,new ConnectResultBean(port,host,false,true));
        EventBus.getDefault().post(event);
    }

    @Override
    public void onConnectEnd(String host, int port) {
        event = (IMConnectEvent) EventFactory.INSTANCE.create(12,new ConnectResultBean(port,host,false,false));
        EventBus.getDefault().post(event);
    }

    @Override
    public void onSuccess(String host, int port) {
        event = (IMConnectEvent) EventFactory.INSTANCE.create(12,new ConnectResultBean(port,host,true,false));
        EventBus.getDefault().post(event);
    }
}
