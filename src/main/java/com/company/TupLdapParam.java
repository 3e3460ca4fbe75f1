package com.company;

import com.huawei.ecs.mtk.xml.XML;

/**
 * LDAP相关参数配置信息
 */
public class TupLdapParam {

    /**
     * 获取LDAP服务器的配置参数信息
     */
    public static String getLdapConfig(final TupLdapConfig pstConfig) {
        // Text values are escaped, so markup characters in them stay inside their element.
        StringBuilder configParams = new StringBuilder();

        configParams.append("<tupLdap>")
                .append("<config>")
                .append("<serveraddr>").append(escapeXml(pstConfig.getLdapServerAddr())).append("</serveraddr>\r\n")
                .append("<baseon>").append(escapeXml(pstConfig.getLdapBaseDn())).append("</baseon>\r\n")
                .append("<domain>").append(escapeXml(pstConfig.getLdapDomain())).append("</domain>\r\n")
                .append("<username>").append(escapeXml(pstConfig.getLdapUserName())).append("</username>\r\n")
                .append("<userpass>").append(escapeXml(pstConfig.getLdapUserPass())).append("</userpass>\r\n")
                .append("<searchattrlList>").append(escapeXml(pstConfig.getSearchAttrlList())).append("</searchattrlList>\r\n")
                .append("<ucisusessl>").append(pstConfig.getUcIsUseSSL()).append("</ucisusessl>\r\n")
                .append("<ucldapauthtype>").append(pstConfig.getUcLdapAuthType()).append("</ucldapauthtype>\r\n")
                .append("<usldapserverport>").append(pstConfig.getUsLdapServerPort()).append("</usldapserverport>\r\n")
                .append("<usmaxsearchnum>").append(pstConfig.getUsMaxSearchNum()).append("</usmaxsearchnum>\r\n")
                .append("<ucldapwaittime>").append(pstConfig.getUcLdapWaitTime()).append("</ucldapwaittime>\r\n")
                .append("<tlsversion>").append(pstConfig.getUcSupportSslVer()).append("</tlsversion>\r\n")
                .append("</config>\r\n")
                .append("</tupLdap>");

        return configParams.toString();
    }

    /** The value as XML element text; null gives "null", as appending it did. */
    private static String escapeXml(final String value) {
        return XML.escape(String.valueOf(value), false);
    }

    public static String getLdapCiperArray(final int[] ciperArray) {
        // Gives an empty string for a null or empty array; for example {0x300002f, 0x3000035}
        // becomes "50331695,50331701".
        StringBuffer ciperArrayParams = new StringBuffer();

        if (null != ciperArray) {
            for (int i = 0; i < ciperArray.length; i++) {
                if (i > 0) {
                    ciperArrayParams.append(",");
                }
                ciperArrayParams.append(ciperArray[i]);
            }
        }

        return ciperArrayParams.toString();
    }

    /**
     * Builds the same kind of tagged string that TupLdapParse reads back, but with no cookie
     * element in it.
     */
    public static String getLdapResultValue(final TupResultValue resultValue) {
        StringBuilder resultValueParams = new StringBuilder();

        resultValueParams.append("<tupLdap>")
                .append("<ResultValue>")
                .append("<ulMsgId>").append(resultValue.getUlMsgId()).append("</ulMsgId>\r\n")
                .append("<ulVersion>").append(resultValue.getUlVersion()).append("</ulVersion>\r\n")
                .append("<ulSeqNo>").append(resultValue.getUlSeqNo()).append("</ulSeqNo>\r\n")
                .append("<ulRetCode>").append(resultValue.getUlRetCode()).append("</ulRetCode>\r\n")
                .append("<ulFlag>").append(resultValue.getUlFlag()).append("</ulFlag>\r\n")
                .append("<ulCode>").append(resultValue.getUlCode()).append("</ulCode>\r\n")
                .append("<ulIndex>").append(resultValue.getUlIndex()).append("</ulIndex>\r\n")
                .append("<ulNum>").append(resultValue.getUlNum()).append("</ulNum>\r\n")
                .append("<caAttribute>").append(escapeXml(resultValue.getCaAttribute())).append("</caAttribute>\r\n")
                .append("<caValue>").append(escapeXml(resultValue.getCaValue())).append("</caValue>\r\n")
                .append("</ResultValue>\r\n")
                .append("</tupLdap>");

        return resultValueParams.toString();
    }

    /**
     * LDAP通知事件
     */
    public static final class LdapEvent {
        public static final int LDAP_E_EVT_STARTSERVICE_INFO = 1;                /* LDAP服务器启动信息          */
    }
}
