/*
 * Java handle to a native session object. Each instance keeps the native pointer in swigCPtr, and
 * each instance method forwards to the matching ClientJNI function, passing itself with the
 * pointer. Start and Stop are static and drive the native loop that ImManage.start runs on its own
 * thread.
 */
package ltd.deepblue.eip.push;

public class SessionBase {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected SessionBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(SessionBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void Connect(String address, String port) {
    ClientJNI.SessionBase_Connect(swigCPtr, this, address, port);
  }

  public void DelCallback() {
    ClientJNI.SessionBase_DelCallback(swigCPtr, this);
  }

  public void Disconnect() {
    ClientJNI.SessionBase_Disconnect(swigCPtr, this);
  }

  public int GetHandle() {
    return ClientJNI.SessionBase_GetHandle(swigCPtr, this);
  }

  public void OnConnected() {
    ClientJNI.SessionBase_OnConnected(swigCPtr, this);
  }

  public void OnDataReceived(String data) {
    ClientJNI.SessionBase_OnDataReceived(swigCPtr, this, data);
  }

  public void OnDisconnected() {
    ClientJNI.SessionBase_OnDisconnected(swigCPtr, this);
  }

  public static void Start() {
    ClientJNI.SessionBase_Start();
  }

  public static void Stop() {
    ClientJNI.SessionBase_Stop();
  }

  public void Send(String data) {
    ClientJNI.SessionBase_Send(swigCPtr, this, data);
  }

  public void SetCallback(SessionCallback callback) {
    ClientJNI.SessionBase_SetCallback(swigCPtr, this, SessionCallback.getCPtr(callback), callback);
  }

  public void SetHandle(int handle) {
    ClientJNI.SessionBase_SetHandle(swigCPtr, this, handle);
  }

  public SessionBase() {
    this(ClientJNI.new_SessionBase(), true);
  }

  /**
   * Frees the native object at most once, and only when this instance owns it. The pointer is then
   * zeroed, so later calls pass 0 and a second delete or finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ClientJNI.delete_SessionBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

}
