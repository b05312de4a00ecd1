/*
 * Java wrapper over a native session reached through ClientJNI. Each instance holds a native
 * pointer, outgoing packets go to the native SendRequest, and connection events are passed to
 * putMessage, which subclasses implement alongside building their state machine. The times of the
 * last send and receive are kept next to the keep-alive settings.
 */
package ltd.deepblue.eip.push;

import java.util.Date;

import ltd.deepblue.eip.push.fsm.SessionEvent;
import ltd.deepblue.eip.util.AppUtils;

public abstract class EipSession extends SessionBase {
    /**
     * 保活请求
     */
    protected static final String KEEP_ALIVE_REQUEST = "K";
    /**
     * 保活响应
     */
    private static final String KEEP_ALIVE_RESPONSE = "S";
    /**
     * 最大文件挂载大小(127K)
     */
    private static int MAX_FILE_CONTENT = 130048;
    /**
     * 最大发送文件大小
     */
    protected static int MAX_SEND_FILE = 4096;
    /**
     * 单个消息包的最大长度(128K)
     */
    private static int MAX_PACKET_SIZE = MAX_FILE_CONTENT + 1024;
    /**
     * 连接在线保持时间
     */
    protected int mKeepOnlineTime = 200;
    /**
     * 最后一次接收到tcp包的时间戳
     */
    protected Date mLastTcpReceive = AppUtils.now();
    /**
     * 最后一次发送tcp包的时间戳
     */
    protected Date mLastTcpSend = AppUtils.now();

    /**
     * 通知连接就绪
     */
    public void sendReady() {
        // Readiness is reported as an event and not handled here, so the subclass's putMessage
        // decides how to react.
        putMessage(SessionEvent.Connected);
    }

    protected abstract void buildStateMachine();

    public abstract void putMessage(SessionEvent event);
    protected EipSession(long cPtr, boolean cMemoryOwn) {
        // The base class gets the pointer upcast to its native type, while this class keeps the
        // original in swigCPtr.
        super(ClientJNI.EipSession_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    protected static long getCPtr(EipSession obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    @Override
    public synchronized void delete() {
        // Ownership is cleared before the native delete and the pointer is zeroed afterwards, so a
        // second call, for example from finalize, frees nothing. A wrapper that does not own the
        // memory only forgets the pointer.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ClientJNI.delete_EipSession(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public void sendRequest(String packet) {
        ClientJNI.EipSession_SendRequest(swigCPtr, this, packet);
        // The send time is stamped only after the native call returns.
        mLastTcpSend = AppUtils.now();
    }

    public EipSession() {
        this(ClientJNI.new_EipSession(), true);
    }

    private transient long swigCPtr;

}
