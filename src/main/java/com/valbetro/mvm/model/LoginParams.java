/*
 * Mutable bean of login and connection settings that keeps every value as a String, including
 * ports such as cpsport and relayport, so no number parsing happens here. Each of the fifteen
 * fields has a plain getter and setter with no validation, and each stays null until it is set.
 * toString lists all fields in declaration order.
 */
package com.valbetro.mvm.model;

public class LoginParams {
	private String login;
	private String userid;
	private String weburl;
	private String service;
	/**
	 * Address and port of the cps server, both kept as text; relayip and relayport below follow
	 * the same pattern.
	 */
	private String cpsip;
	private String cpsport;
	private String uid;
	private String pwd;
	private String uname;
	/**
	 * Level and group code are text here, while LoginResult keeps its level and group code as int.
	 */
	private String ulevel;
	private String ualias;
	private String groupcode;
	private String bridge;
	private String relayip;
	private String relayport;
	
	public String getLogin() { return login; }
	public void setLogin(String login) { this.login = login; }
	public String getUserid() { return userid;}
	public void setUserid(String userid) { this.userid = userid; }
	public String getWeburl() { return weburl; }
	public void setWeburl(String weburl) { this.weburl = weburl; }
	public String getService() { return service; }
	public void setService(String service) { this.service = service; }
	public String getCpsip() { return cpsip; }
	public void setCpsip(String cpsip) { this.cpsip = cpsip; }
	public String getCpsport() {  return cpsport;	}
	public void setCpsport(String cpsport) {  this.cpsport = cpsport;	}
	public String getUid() {  return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getPwd() {  return pwd; }
	public void setPwd(String pwd) {  this.pwd = pwd;	}
	public String getUname() {  return uname;	}
	public void setUname(String uname) {  this.uname = uname;	}
	public String getUlevel() { return ulevel; }
	public void setUlevel(String ulevel) {  this.ulevel = ulevel;	}
	public String getUalias() {  return ualias;	}
	public void setUalias(String ualias) {  this.ualias = ualias;	}
	public String getGroupcode() {  return groupcode;	}
	public void setGroupcode(String groupcode) {  this.groupcode = groupcode; }
	public String getBridge() {	return bridge;	}
	public void setBridge(String bridge) { this.bridge = bridge;	}
	public String getRelayip() {  return relayip;	}
	public void setRelayip(String relayip) { this.relayip = relayip; }
	public String getRelayport() {  return relayport;	}
	public void setRelayport(String relayport) {  this.relayport = relayport;	}
	/**
	 * Plain concatenation, so any field that was never set prints as "null".
	 */
	@Override
	public String toString() {
		return "LoginParams [login=" + login + ", userid=" + userid
				+ ", weburl=" + weburl + ", service=" + service + ", cpsip="
				+ cpsip + ", cpsport=" + cpsport + ", uid=" + uid + ", pwd="
				+ pwd + ", uname=" + uname + ", ulevel=" + ulevel + ", ualias="
				+ ualias + ", groupcode=" + groupcode + ", bridge=" + bridge
				+ ", relayip=" + relayip + ", relayport=" + relayport + "]";
	}

}
