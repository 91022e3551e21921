// Stand-in for Umeng share's SocializeEntity: the share's record, handed to the listener.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
