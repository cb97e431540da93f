/*
 * Base class for outgoing request beans. It gives every subclass the same header values: system,
 * api_version, timestamp, key and versions. Field initializers run before a subclass constructor
 * body, so subclasses can read getTimestamp() and the stored token while they build their own
 * fields. Each value is captured once, when the object is created.
 */
package com.norredor.app.mvc.main.model.bean.income;

import com.norredor.app.R;
import com.norredor.app.main.TDApplication;

public class NetIncomeBaseBean {
  private int system = 1;
  /**
   * Relies on TDApplication.getInstance() returning the running application whenever any bean is
   * built. api_version has no accessors, so it can only be read by serialization.
   */
  private String api_version = TDApplication.getInstance().getString(R.string.api_version);
  /**
   * Wall-clock milliseconds at construction time. Key derivations in subclasses use this exact
   * value.
   */
  private long timestamp = System.currentTimeMillis();
  /**
   * The user token is read at construction, so a bean built before a new token is saved keeps the
   * old one.
   */
  private String key = TDApplication.getInstance().getPf().getString("KEY_STRING_USER_TOKEN");
  private String versions = TDApplication.getInstance().getString(R.string.app_version);

  public int getSystem() {
    return system;
  }

  public void setSystem(int system) {
    this.system = system;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getVersions() {
    return versions;
  }

  public void setVersions(String versions) {
    this.versions = versions;
  }
}
