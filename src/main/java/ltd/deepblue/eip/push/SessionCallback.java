/*
 * Java side of a native callback object whose OnConnected, OnDataReceived and OnDisconnected are
 * overridden in Java, as ImManage does. The constructor creates the native object, then registers
 * this instance with SessionCallback_director_connect so native calls can reach those overrides.
 * The base methods forward to the native versions.
 */
package ltd.deepblue.eip.push;

public class SessionCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected SessionCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(SessionCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void OnConnected() {
      ClientJNI.SessionCallback_OnConnected(swigCPtr, this);

  }

  public void OnDataReceived(String data) {
    ClientJNI.SessionCallback_OnDataReceived(swigCPtr, this, data);
  }

  public void OnDisconnected() {
      ClientJNI.SessionCallback_OnDisconnected(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ClientJNI.delete_SessionCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Detaches without freeing the native object: ownership is cleared first, so delete only zeroes
   * the pointer.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * These two methods hand ownership between the Java and native sides, which decides whether
   * delete frees the native object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ClientJNI.SessionCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ClientJNI.SessionCallback_change_ownership(this, swigCPtr, true);
  }

  public SessionCallback() {
    this(ClientJNI.new_SessionCallback(), true);
    ClientJNI.SessionCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
