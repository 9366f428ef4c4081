/*
 * ClientInfo value for the ANDROID_FIREBASE client type. The type is a constant, so only the
 * wrapped AndroidClientInfo varies, and equals, hashCode and toString are built from that constant
 * plus androidInfo.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.ClientInfo;

public final class qd extends ClientInfo {
    public final AndroidClientInfo androidInfo;
    /**
     * androidInfo is dereferenced in equals and hashCode, so it must be non-null.
     */
    public qd(AndroidClientInfo info) {
        androidInfo = info;
    }
    @Override public final ClientInfo.ClientType getClientType() { return ClientInfo.ClientType.ANDROID_FIREBASE; }

    @Override public final AndroidClientInfo getAndroidClientInfo() { return androidInfo; }

    /**
     * The client type is fixed, so equality depends only on androidInfo. Any other ClientInfo
     * passed in is cast to qd.
     */
    @Override public final boolean equals(Object other) {
        if(other != this) {
            if(other instanceof ClientInfo) {
                ClientInfo clientInfo = (ClientInfo) other;
                // the client type is always ANDROID_FIREBASE on both sides
                ClientInfo.ClientType client = ClientInfo.ClientType.ANDROID_FIREBASE;
                if(client.equals(client)
                        && (androidInfo.equals(((qd) clientInfo).androidInfo))) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
    /**
     * Seeds with the constant type's hash XOR 1000003, multiplies by 1000003, then XORs in
     * androidInfo's hash, so objects with equal androidInfo values hash alike.
     */
    @Override public final int hashCode() { return ((ClientInfo.ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003) ^ androidInfo.hashCode(); }
    /**
     * Gives ClientInfo{clientType=ANDROID_FIREBASE, androidClientInfo=...}, with androidInfo's own
     * toString in place of the dots.
     */
    @Override public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ClientInfo{clientType=");
        stringBuilder.append(ClientInfo.ClientType.ANDROID_FIREBASE);
        stringBuilder.append(", androidClientInfo=");
        stringBuilder.append(androidInfo);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
