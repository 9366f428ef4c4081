/*
 * Holds the values of one logged event immutably and implements the base LogEvent's getters,
 * equality, hashing and text form over them. equals accepts any base LogEvent and reads the other
 * side through its getters, so instances compare by value with other implementations. hashCode
 * mixes the same nine values in the same order, counting nulls as 0 and byte arrays by content,
 * which keeps it consistent with equals. The byte array is stored and returned as given, so a
 * change made to it through the caller or a getter also changes the equality and hash results.
 */
package unnamed;

import java.util.Arrays;
import com.google.android.datatransport.cct.internal.ComplianceData;
import com.google.android.datatransport.cct.internal.ExperimentIds;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public final class LogEvent extends com.google.android.datatransport.cct.internal.LogEvent {

  public final long eventTimeMs;

  public final Integer eventCode;

  public final ComplianceData complianceData;

  public final long eventUptimeMs;

  public final byte[] sourceExtension;

  public final String sourceExtensionJsonProto3;

  public final long timezoneOffsetSeconds;

  public final NetworkConnectionInfo networkConnectionInfo;

  public final ExperimentIds experimentIds;

  public LogEvent(
      long eventTimeMs,
      Integer eventCode,
      ComplianceData complianceData,
      long eventUptimeMs,
      byte[] sourceExtension,
      String sourceExtensionJsonProto3,
      long timezoneOffsetSeconds,
      NetworkConnectionInfo networkConnectionInfo,
      ExperimentIds experimentIds) {
    this.eventTimeMs = eventTimeMs;
    this.eventCode = eventCode;
    this.complianceData = complianceData;
    this.eventUptimeMs = eventUptimeMs;
    this.sourceExtension = sourceExtension;
    this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
    this.timezoneOffsetSeconds = timezoneOffsetSeconds;
    this.networkConnectionInfo = networkConnectionInfo;
    this.experimentIds = experimentIds;
  }

  @Override
  public String toString() {
    StringBuilder r = new StringBuilder();
    r.append("LogEvent{eventTimeMs=");
    r.append(this.eventTimeMs);
    r.append(", eventCode=");
    r.append(this.eventCode);
    r.append(", complianceData=");
    r.append(this.complianceData);
    r.append(", eventUptimeMs=");
    r.append(this.eventUptimeMs);
    r.append(", sourceExtension=");
    // Arrays.toString prints the byte values instead of the array's identity, and a null array
    // prints as null.
    r.append(Arrays.toString(this.sourceExtension));
    r.append(", sourceExtensionJsonProto3=");
    r.append(this.sourceExtensionJsonProto3);
    r.append(", timezoneOffsetSeconds=");
    r.append(this.timezoneOffsetSeconds);
    r.append(", networkConnectionInfo=");
    r.append(this.networkConnectionInfo);
    r.append(", experimentIds=");
    r.append(this.experimentIds);
    r.append("}");
    return r.toString();
  }

  @Override
  public int hashCode() {
    int i = 0;
    // Each long is folded to an int by XORing its high and low 32 bits; for example, 4294967296 (1
    // shifted left by 32) folds to 1. Each step XORs in the next value and multiplies by 1000003,
    // so the field order changes the result.
    int hashCode = (((((((int) ((this.eventTimeMs >>> 32) ^ this.eventTimeMs)) ^ 1000003) * 1000003) ^ (this.eventCode == null ? 0 : this.eventCode.hashCode())) * 1000003) ^ (this.complianceData == null ? 0 : this.complianceData.hashCode())) * 1000003;
    long j = this.eventUptimeMs;
    int hashCode2 = (((((int) (j ^ (j >>> 32))) ^ hashCode) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
    String str = this.sourceExtensionJsonProto3;
    // A null string adds 0, as every nullable field does here.
    int hashCode3 = (str == null ? 0 : str.hashCode()) ^ hashCode2;
    long j2 = this.timezoneOffsetSeconds;
    int hashCode4 = ((((hashCode3 * 1000003) ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003) ^ (this.networkConnectionInfo == null ? 0 : this.networkConnectionInfo.hashCode())) * 1000003;
    ExperimentIds experimentIds2 = this.experimentIds;
    if (experimentIds2 != null) {
      i = experimentIds2.hashCode();
    }
    return hashCode4 ^ i;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof com.google.android.datatransport.cct.internal.LogEvent)) {
      return false;
    }
    com.google.android.datatransport.cct.internal.LogEvent logEvent = (com.google.android.datatransport.cct.internal.LogEvent) obj;
    if (this.eventTimeMs != logEvent.getEventTimeMs()) {
      return false;
    }
    if (this.eventCode == null) {
      if (logEvent.getEventCode() != null) {
        return false;
      }
    } else if (!this.eventCode.equals(logEvent.getEventCode())) {
      return false;
    }
    if (this.complianceData == null) {
      if (logEvent.getComplianceData() != null) {
        return false;
      }
    } else if (!this.complianceData.equals(logEvent.getComplianceData())) {
      return false;
    }
    if (this.eventUptimeMs != logEvent.getEventUptimeMs()) {
      return false;
    }
    // When the other object is this class, its array field is read directly; otherwise the getter
    // supplies it. Arrays.equals then compares the contents, and two nulls count as equal.
    if (Arrays.equals(this.sourceExtension, obj instanceof LogEvent ? ((LogEvent) obj).sourceExtension : logEvent.getSourceExtension())) {
      if (this.sourceExtensionJsonProto3 == null) {
        if (logEvent.getSourceExtensionJsonProto3() != null) {
          return false;
        }
      } else if (!this.sourceExtensionJsonProto3.equals(logEvent.getSourceExtensionJsonProto3())) {
        return false;
      }
      // Fields are compared in declaration order, and the first mismatch returns false without
      // checking the rest.
      if (this.timezoneOffsetSeconds == logEvent.getTimezoneOffsetSeconds()) {
        if (this.networkConnectionInfo == null) {
          if (logEvent.getNetworkConnectionInfo() != null) {
            return false;
          }
        } else if (!this.networkConnectionInfo.equals(logEvent.getNetworkConnectionInfo())) {
          return false;
        }
        if (this.experimentIds == null) {
          if (logEvent.getExperimentIds() != null) {
            return false;
          }
        } else if (!this.experimentIds.equals(logEvent.getExperimentIds())) {
          return false;
        }
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public long getEventTimeMs() {
    return this.eventTimeMs;
  }

  @Override
  public Integer getEventCode() {
    return this.eventCode;
  }

  @Override
  public ComplianceData getComplianceData() {
    return this.complianceData;
  }

  @Override
  public long getEventUptimeMs() {
    return this.eventUptimeMs;
  }

  @Override
  public byte[] getSourceExtension() {
    // Returns the stored array itself, not a copy.
    return this.sourceExtension;
  }

  @Override
  public String getSourceExtensionJsonProto3() {
    return this.sourceExtensionJsonProto3;
  }

  @Override
  public long getTimezoneOffsetSeconds() {
    return this.timezoneOffsetSeconds;
  }

  @Override
  public NetworkConnectionInfo getNetworkConnectionInfo() {
    return this.networkConnectionInfo;
  }

  @Override
  public ExperimentIds getExperimentIds() {
    return this.experimentIds;
  }
}
