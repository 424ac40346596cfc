/*
 * Carries the result of a server request as either Success, holding errno, msg and data, or
 * Failure, holding errno and msg. Callers tell them apart with instanceof or is checks.
 */
package net;

/** The outcome of one server request: Success with its data (errno 0), or Failure. */
public abstract class ServerResult {
  private final int errno;
  private final String msg;

  /**
   * Private, so Success and Failure are the only subclasses.
   */
  private ServerResult(int errno, String msg) {
    this.errno = errno;
    this.msg = msg;
  }

  public final int getErrno() {
    return errno;
  }

  public final String getMsg() {
    return msg;
  }

  /**
   * Generic in its data; IdiomApi creates it with a JSONObject.
   */
  public static final class Success<T> extends ServerResult {
    private final T data;

    public Success(int errno, String msg, T data) {
      super(errno, msg);
      this.data = data;
    }

    public T getData() {
      return data;
    }
  }

  public static final class Failure extends ServerResult {
    public Failure(int errno, String msg) {
      super(errno, msg);
    }
  }
}
