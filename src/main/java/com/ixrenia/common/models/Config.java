/*
 * Holds five optional values: an Android version code and name, plus three integer prices. It
 * gives them value-style toString, equals and hashCode. Every field starts null, neither
 * constructor stores anything, and no code in the class assigns the fields afterwards, so
 * instances built here stay all-null.
 */
package com.ixrenia.common.models;

import android.support.v4.media.b_2;

import marker.ConstructorMarker;

import util.Checks;

/**
 * Configuration
 */
public final class Config{
  /**
   * Boxed types let each field be null, meaning not set; the getters return them as they are.
   */
  private Integer androidVersionCode = null;
  private String androidVersionName = null;

  private Integer wechatPriceMonthCent = null;
  private Integer wechatPriceYearCent = null;
  private Integer wechatPriceLifetimeCent = null;

  public Config() {
    // Mask 31 has five bits set, one per parameter.
    this(null,null,null,null,null,31,null);
  }

  /**
   * The body is empty, so the arguments, mask and marker are dropped and the fields keep their
   * null initial values.
   */
  public Config(Integer androidVersionCode,String androidVersionName,Integer wechatPriceMonthCent
      ,Integer wechatPriceYearCent,Integer wechatPriceLifetimeCent,int mask,ConstructorMarker marker) {
    
  }

  @Override
  public final String toString() {
    // Produces Config(androidVersionCode=..., ..., wechatPriceLifetimeCent=...), with null fields
    // printed as the text null.
    StringBuilder builder=b_2.a("Config(androidVersionCode=");
    builder.append(this.androidVersionCode);
    builder.append(", androidVersionName=");
    builder.append(this.androidVersionName);
    builder.append(", wechatPriceMonthCent=");
    builder.append(this.wechatPriceMonthCent);
    builder.append(", wechatPriceYearCent=");
    builder.append(this.wechatPriceYearCent);
    builder.append(", wechatPriceLifetimeCent=");
    builder.append(this.wechatPriceLifetimeCent);
    builder.append(')');
    return builder.toString();
  }

  public final Integer getAndroidVersionCode() {
    return this.androidVersionCode;
  }

  public final String getAndroidVersionName() {
    return this.androidVersionName;
  }

  public final Integer getWechatPriceLifetimeCent() {
    return this.wechatPriceLifetimeCent;
  }

  public final Integer getWechatPriceMonthCent() {
    return this.wechatPriceMonthCent;
  }

  public final Integer getWechatPriceYearCent() {
    return this.wechatPriceYearCent;
  }

  @Override
  public final boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    if(!(other instanceof Config)) {
      return false;
    }
    Config config=(Config) other;
    if(!Checks.equal(this.androidVersionCode,config.androidVersionCode)) {
      return false;
    }
    if(!Checks.equal(this.androidVersionName,config.androidVersionName)) {
      return false;
    }
    if(!Checks.equal(this.wechatPriceMonthCent,config.wechatPriceMonthCent)) {
      return false;
    }
    if(!Checks.equal(this.wechatPriceYearCent,config.wechatPriceYearCent)) {
      return false;
    }
    if(!Checks.equal(this.wechatPriceLifetimeCent,config.wechatPriceLifetimeCent)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    Integer versionCode = this.androidVersionCode;
    // Null fields count as 0. Example: androidVersionCode 1 with every other field null gives 31,
    // then 31, 961, 29791 and finally 923521. All fields null gives 0.
    int _hash=(versionCode == null ? 0:versionCode.hashCode()) * 31;
    String versionName = this.androidVersionName;
    int _hash2=_hash + (versionName == null ? 0:versionName.hashCode());
    Integer monthCent=this.wechatPriceMonthCent;
    int _hash3=(_hash2 * 31) + (monthCent == null ? 0:monthCent.hashCode());
    Integer yearCent=this.wechatPriceYearCent;
    int _hash4=(_hash3 * 31) + (yearCent == null ? 0:yearCent.hashCode());
    Integer lifetimeCent=this.wechatPriceLifetimeCent;
    return (_hash4 * 31) + (lifetimeCent == null ? 0:lifetimeCent.hashCode());
  }
}
