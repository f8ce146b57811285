// Stand-in for the channel SDK's signed-in user (a service that is not rebuilt here).
package com.yayawan.domain;

public class YYWUser {
    public String uid;
    public String userName;
    public String token;
}
