package com.company;

/**
 * Cipher identifiers passed to the LDAP service, grouped by TLS version prefix.
 */
public final class TupLdapCiperList {

    /**
     * Names under different version prefixes often share one value, so a value alone does not say
     * which version constant produced it.
     */
    public static final int TUP_LDAPS_E_TLS11_CK_EDH_DSS_DES_64_CBC_SHA = 0x3000012;
    public static final int TUP_LDAPS_E_TLS11_CK_EDH_DSS_DES_192_CBC3_SHA = 0x3000013;

    public static final int TUP_LDAPS_E_TLS11_CK_RSA_DES_64_CBC_SHA = 0x3000009;
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_DES_192_CBC3_SHA = 0x300000a;

    public static final int TUP_LDAPS_E_TLS11_CK_ADH_DES_64_CBC_SHA = 0x300001a;
    public static final int TUP_LDAPS_E_TLS11_CK_ADH_DES_192_CBC3_SHA = 0x300001b;

    public static final int TUP_LDAPS_E_TLS11_CK_EDH_RSA_DES_64_CBC_SHA = 0x3000015;
    public static final int TUP_LDAPS_E_TLS11_CK_EDH_RSA_DES_192_CBC3_SHA = 0x3000016;

    public static final int TUP_LDAPS_E_TLS11_CK_ADH_RC4_128_MD5 = 0x3000018;

    public static final int TUP_LDAPS_E_TLS11_CK_RSA_RC4_128_MD5 = 0x3000004;
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_RC4_128_SHA = 0x3000005;

    public static final int TUP_LDAPS_E_TLS11_CK_RSA_NULL_MD5 = 0x3000001;
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_NULL_SHA = 0x3000002;

    public static final int TUP_LDAPS_E_TLS11_CK_ADH_WITH_AES_256_SHA = 0x300003a;
    public static final int TUP_LDAPS_E_TLS11_CK_RSA_WITH_AES_256_SHA = 0x3000035;
    public static final int TUP_LDAPS_E_TLS11_CK_DHE_DSS_WITH_AES_256_SHA = 0x3000038;
    public static final int TUP_LDAPS_E_TLS11_CK_DHE_RSA_WITH_AES_256_SHA = 0x3000039;

    public static final int TUP_LDAPS_E_TLS11_CK_RSA_WITH_AES_128_SHA = 0x300002f;

    public static final int TUP_LDAPS_E_TLS11_CK_ADH_WITH_AES_128_SHA = 0x3000034;
    public static final int TUP_LDAPS_E_TLS11_CK_DHE_DSS_WITH_AES_128_SHA = 0x3000032;
    public static final int TUP_LDAPS_E_TLS11_CK_DHE_RSA_WITH_AES_128_SHA = 0x3000033;

    /**
     * These TLS12 null-cipher values equal the TLS11 and TLS1 ones, so they cannot be told apart
     * once sent.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_NULL_MD5 = 0x3000001;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_NULL_SHA = 0x3000002;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_NULL_SHA256 = 0x300003b;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_AES_128_CBC_SHA256 = 0x300003c;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_AES_256_CBC_SHA256 = 0x300003d;

    public static final int TUP_LDAPS_E_TLS12_CK_ADH_AES_128_CBC_SHA256 = 0x300006c;
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_AES_256_CBC_SHA256 = 0x300006d;


    public static final int TUP_LDAPS_E_TLS1_CK_EDH_DSS_DES_40_CBC_SHA = 0x3000011;
    public static final int TUP_LDAPS_E_TLS1_CK_EDH_DSS_DES_64_CBC_SHA = 0x3000012;
    public static final int TUP_LDAPS_E_TLS1_CK_EDH_DSS_DES_192_CBC3_SHA = 0x3000013;
    /**
     * This TLS12 name shares its value with the TLS1 and TLS11 DES_192_CBC3 entries just above;
     * keep them equal if one changes.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_3DES_EDE_CBC_SHA = 0x3000013;

    public static final int TUP_LDAPS_E_TLS1_CK_RSA_DES_40_CBC_SHA = 0x3000008;
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_DES_64_CBC_SHA = 0x3000009;
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_DES_192_CBC3_SHA = 0x300000a;
    /**
     * Same value as the RSA DES_192_CBC3 entries under TLS1 and TLS11.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_3DES_EDE_CBC_SHA = 0x300000a;

    public static final int TUP_LDAPS_E_TLS1_CK_ADH_DES_40_CBC_SHA = 0x3000019;
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_DES_64_CBC_SHA = 0x300001a;
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_DES_192_CBC3_SHA = 0x300001b;
    /**
     * Same value as the ADH DES_192_CBC3 entries under TLS1 and TLS11.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_3DES_EDE_CBC_SHA = 0x300001b;

    public static final int TUP_LDAPS_E_TLS1_CK_EDH_RSA_DES_40_CBC_SHA = 0x3000014;
    public static final int TUP_LDAPS_E_TLS1_CK_EDH_RSA_DES_64_CBC_SHA = 0x3000015;
    public static final int TUP_LDAPS_E_TLS1_CK_EDH_RSA_DES_192_CBC3_SHA = 0x3000016;
    /**
     * Same value as the EDH RSA DES_192_CBC3 entries under TLS1 and TLS11.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_3DES_EDE_CBC_SHA = 0x3000016;

    public static final int TUP_LDAPS_E_TLS1_CK_ADH_RC4_40_MD5 = 0x3000017;
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_RC4_128_MD5 = 0x3000018;
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_RC4_128_MD5 = 0x3000018;

    public static final int TUP_LDAPS_E_TLS1_CK_RSA_NULL_MD5 = 0x3000001;
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_NULL_SHA = 0x3000002;

    public static final int TUP_LDAPS_E_TLS1_CK_RSA_RC4_40_MD5 = 0x3000003;
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_RC4_128_MD5 = 0x3000004;
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_RC4_128_SHA = 0x3000005;
    /**
     * The TLS12 RC4 values repeat the TLS1 and TLS11 ones, so the receiver sees no version
     * difference for these.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_RC4_128_MD5 = 0x3000004;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_RC4_128_SHA = 0x3000005;

    public static final int TUP_LDAPS_E_TLS1_CK_ADH_WITH_AES_128_SHA = 0x3000034;
    public static final int TUP_LDAPS_E_TLS1_CK_ADH_WITH_AES_256_SHA = 0x300003a;
    /**
     * Shares its value with the TLS1 and TLS11 ADH AES_256_SHA entries.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_AES_256_CBC_SHA = 0x300003a;

    public static final int TUP_LDAPS_E_TLS1_CK_DHE_DSS_WITH_AES_128_SHA = 0x3000032;
    public static final int TUP_LDAPS_E_TLS1_CK_DHE_DSS_WITH_AES_256_SHA = 0x3000038;
    public static final int TUP_LDAPS_E_TLS1_CK_DHE_RSA_WITH_AES_128_SHA = 0x3000033;
    public static final int TUP_LDAPS_E_TLS1_CK_DHE_RSA_WITH_AES_256_SHA = 0x3000039;

    public static final int TUP_LDAPS_E_TLS1_CK_RSA_WITH_AES_128_SHA = 0x300002f;
    public static final int TUP_LDAPS_E_TLS1_CK_RSA_WITH_AES_256_SHA = 0x3000035;

    /**
     * Only the SHA256 entries below have values not found under the older prefixes; the plain
     * CBC_SHA ones reuse older values.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_AES_256_CBC_SHA = 0x3000038;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_AES_256_CBC_SHA256 = 0x300006a;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_AES_128_CBC_SHA256=0x3000067;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_AES_256_CBC_SHA256 = 0x300006b;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_AES_128_CBC_SHA256=0x3000040;


    /**
     * These three repeat the TLS1 and TLS11 AES values, so picking them adds no separate TLS12
     * identifier.
     */
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_AES_128_CBC_SHA = 0x300002f;
    public static final int TUP_LDAPS_E_TLS12_CK_RSA_AES_256_CBC_SHA = 0x3000035;
    public static final int TUP_LDAPS_E_TLS12_CK_ADH_AES_128_CBC_SHA = 0x3000034;

    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_AES_128_CBC_SHA = 0x3000033;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_RSA_AES_256_CBC_SHA = 0x3000039;
    public static final int TUP_LDAPS_E_TLS12_CK_DHE_DSS_AES_128_CBC_SHA = 0x3000032;
}
