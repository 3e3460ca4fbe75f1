/*
 * Turns a vCard address-book file read from disk into a sorted list of enterprise PersonalContact
 * objects, and merges UC presence notifications that arrive in several packets into one map.
 * analysisNetAddrBook reads and parses the whole file, keeps only contacts whose X-LINETYPE is
 * SIP, AUTO, IP or ISDN, picks a call number and call type for each, and sorts the result with
 * ContactComparator. analysisPresenceNtfInfo adds each packet's entries to a static buffer and
 * hands the whole buffer back, then empties it, only when a packet is marked as the last one.
 * combinateISDNNum builds the dialable ISDN string used for ISDN contacts.
 */
package com.huawei.utils;

import a_vcard.android.syncml.pim.PropertyNode;
import a_vcard.android.syncml.pim.VDataBuilder;
import a_vcard.android.syncml.pim.VNode;
import a_vcard.android.syncml.pim.vcard.ContactStruct;
import a_vcard.android.syncml.pim.vcard.VCardParser;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import object.ContactInfo;
import object.OnLineState;

/**
 * 分析从服务器收取的网络地址簿、网络UC状态的工具类
 * 
 */
public final class AnalysisUtil
{
    /**
     * Buffer of presence entries carried from one analysisPresenceNtfInfo call to the next. It is
     * filled by every successful packet and emptied only when a packet with isLast 1 is handled.
     */
    private static Map<String, ContactInfo> statePresenceMap = new HashMap<String, ContactInfo>();

    private AnalysisUtil()
    {

    }

    /**
     * 解析联系人
     * 
     * @param sdCardPath 联系人文件所在路径
     * @return 成功解析的联系人列表
     */
    public synchronized static List<PersonalContact> analysisNetAddrBook(String sdCardPath)
    {
        LogSDK.d("enter analysisNetAddrBook.");
        List<PersonalContact> contactInfoList = new ArrayList<PersonalContact>();
        int count = 0;
        try
        {
            // Base for the generated contact ids; it is incremented before use, so the first
            // contact that passes the line-type filter gets id 5001.
            int enterpriseId = 5000;
            VCardParser parse = new VCardParser();
            VDataBuilder builder = new VDataBuilder();
            
            String fileName = sdCardPath + "/NetaddrBook.vcf";
            File vcfFile = new File(fileName);
            // A missing file is not an error for callers: they get an empty list.
            if (!vcfFile.exists()) // while the file does not exist, return the empty list
            {
                LogSDK.w("vCard file: " + fileName + " does not exist!!");
                LogSDK.i("analysisAddressBook leave.");
                return contactInfoList;
            }

            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
            // The buffer size comes from the file length in bytes; UTF-8 never decodes to more
            // chars than bytes, so the whole file fits in one array.
            char[] filecontent = new char[Long.valueOf(vcfFile.length()).intValue()];
            br.read(filecontent);
            br.close();
            String vcardString = String.valueOf(filecontent);
            // Carriage returns are removed so that CRLF line endings reach the parser as plain LF.
            vcardString = vcardString.replace("\r", "");

            // A parse failure also gives back the empty list, so callers cannot tell it apart from
            // an empty file except through the log.
            if (!parse.parse(vcardString, "UTF-8", builder))
            {
                LogSDK.e("Could not parse vCard file: " + fileName);
                LogSDK.i("analysisAddressBook leave.");
                return contactInfoList;
            }

            List<VNode> pimContacts = builder.vNodeList;
            String callNum = "", logLabel = "", netAddress = "", countryCode = "", areaCode = "", localNumber = "";
            String namePinyin = "";
            for (VNode contact : pimContacts)
            {
                // Reset for each vCard so that a value from the previous contact is never carried
                // into one that lacks that property; if a property repeats, the last one wins.
                netAddress = "";
                logLabel = "";
                callNum = "";
                countryCode = "";
                areaCode = "";
                localNumber = "";
                ArrayList<PropertyNode> PropertyNodes = contact.propList;
                for (PropertyNode propertyNode : PropertyNodes)
                {
                    if ("X-LINETYPE".equals(propertyNode.propName))
                    {
                        logLabel = propertyNode.propValue;
                    }
                    if ("X-NETADDRESS".equals(propertyNode.propName))
                    {
                        // Only an X-NETADDRESS with no TYPE parameters is used as the fallback
                        // address.
                        String[] strType = (String[])propertyNode.paramMap_TYPE.toArray(new String[0]);
                        if (strType.length == 0)
                        {
                            netAddress = propertyNode.propValue;
                        }
                    }
                    if ("X-COUNTRYCODE".equals(propertyNode.propName))
                    {
                        countryCode = propertyNode.propValue;
                    }
                    if ("X-AREACODE".equals(propertyNode.propName))
                    {
                        areaCode = propertyNode.propValue;
                    }
                    if ("X-TEL1".equals(propertyNode.propName))
                    {
                        localNumber = propertyNode.propValue;
                    }
                    if ("TEL".equals(propertyNode.propName))
                    {
                        String[] strType = (String[])propertyNode.paramMap_TYPE.toArray(new String[0]);
                        // The video number is a TEL with exactly the two types WORK and VIDEO, in
                        // either order; a TEL with a third type is ignored.
                        if (strType.length == 2)
                        {
                            if (("WORK".equals(strType[0]) && "VIDEO".equals(strType[1]))
                                || ("VIDEO".equals(strType[0]) && "WORK".equals(strType[1])))
                            {
                                callNum = propertyNode.propValue;
                            }
                            
                        }
                    }
                }

                PersonalContact contactInfo = new PersonalContact();
                // The filter ignores case, so contacts with any other line type are skipped before
                // they use an id or count toward the limit.
                if (!(logLabel.toUpperCase().equals("SIP") ||logLabel.toUpperCase().equals("AUTO")
                    || logLabel.toUpperCase().equals("IP") || logLabel.toUpperCase().equals("ISDN")))
                {
                    LogSDK.d("have one contact is not sip type or h323 type or isdn type.");
                    continue;
                }

                // The mapping below compares with exact case, so a label such as "ip" passes the
                // filter above but lands in the final else branch and gets call type 6.
                if (logLabel.equals("IP"))
                {
                    contactInfo.setCallType(3);
                }
                else if (logLabel.equals("AUTO"))
                {
                    contactInfo.setCallType(7);
                }
                else if (logLabel.equals("ISDN"))
                {
                    contactInfo.setCallType(2);
                    // For ISDN the number built from country, area and local codes replaces any
                    // WORK/VIDEO number found earlier.
                    callNum = combinateISDNNum(countryCode, areaCode, localNumber);
                }
                else
                {
                    contactInfo.setCallType(6);
                }

                ContactStruct contactStruct = ContactStruct.constructContactFromVNode(contact, 1);

                // 没有视频号码时使用网络地址，并按SIP呼叫
                if (0 == callNum.trim().length())
                {
                    callNum = netAddress;
                    contactInfo.setCallType(6);
                }
                // Without a parsed name neither name nor number is set, and the name check further
                // down drops the contact.
                if (contactStruct.name != null)
                {
                    contactInfo.setName(contactStruct.name.trim());
                    contactInfo.setNumberOne(callNum.trim());
                }

                List<ContactStruct.ContactMethod> contactMethods = contactStruct.contactmethodList;
                if (contactMethods != null)
                {
                    for (ContactStruct.ContactMethod contactMethod : contactMethods)
                    {
                        // Kind 1 goes to the email field and every other kind goes to the address
                        // field; with several entries of one kind, the last one is kept.
                        if (1 == contactMethod.kind)
                        {
                            if (contactMethod.data != null)
                            {
                                contactInfo.setEmail(contactMethod.data.trim());
                            }
                        }
                        else
                        {
                            if (contactMethod.data != null)
                            {
                                contactInfo.setAddress(contactMethod.data.trim());
                            }
                        }
                    }
                }
                // The id advances for every contact that passes the line-type filter, including
                // ones later dropped for having no name, so the kept ids can have gaps.
                enterpriseId = enterpriseId + 1;
                contactInfo.setContactId(String.valueOf(enterpriseId));
                namePinyin = HanYuPinYin.toHanYuPinyin(contactInfo.getName());
                contactInfo.setNamePinyin(namePinyin.toLowerCase());
                // The pinyin of the part returned by selectIsoLateChinese is stored as it is,
                // without the lowercasing applied to the full-name pinyin above.
                namePinyin = HanYuPinYin.toHanYuPinyin(HanYuPinYin.selectIsoLateChinese(contactInfo.getName()));
                contactInfo.setInnerChinaAndPinyin(namePinyin);
                contactInfo.setEnterprise(true);
                if (contactInfo.getName() != null && !"".equals(contactInfo.getName().trim()))
                {
                    contactInfoList.add(contactInfo);
                }
                else
                {
                    LogSDK.d("has one contact has no name.");
                }
                // The limit counts contacts that passed the type filter, not contacts added, so
                // nameless entries also use up the 1000.
                ++count;
                if (count >= 1000)
                {
                    LogSDK.i("contact has full.");
                    break;
                }
            }
            // Sorting by presence and then by pinyin happens only once, after all contacts have
            // been read.
            Collections.sort(contactInfoList, ContactComparator.getIns());
        }
        catch (Exception e)
        {
            LogSDK.e("analysisNetAddrBook error.");
        }
        LogSDK.d("leave analysisNetAddrBook.");
        return contactInfoList;
    }

    /**
     * 通过解析网络在线状态，把从服务器返回的数据拼装成MAP结构
     * 
     * @param onliseState 处理从服务器返回的UC状态信息
     * @return 解析过后的uc状态信息集合
     */
    public static Map<String, ContactInfo> analysisPresenceNtfInfo(OnLineState onliseState)
    {
        // A new map is made for every call; it stays empty unless this packet closes a batch.
        Map<String, ContactInfo> retStatePresenceMap = new HashMap<String, ContactInfo>();
        int errCode = onliseState.getErrCode();
        // On a non-zero error code this packet is ignored, and entries already buffered stay in
        // the static map for a later last packet.
        if (errCode != 0)
        {
            LogSDK.e("The errorCode:" + errCode);
        }
        else
        {   
            int isLast = onliseState.getIsLastPack();
            int totalStatusNum = onliseState.getContactCount();
            if (totalStatusNum > 0)
            {   
                List<ContactInfo> contacts = onliseState.getContactInfos();
                // The loop runs getContactCount times, so the contact list must hold at least that
                // many entries.
                for (int i = 0; i < totalStatusNum; i++)
                {
                    ContactInfo contactInfo = contacts.get(i);
                    try
                    {
                        // The parsed value is not kept; a non-numeric state only writes an error
                        // log, and the contact is still stored.
                        Byte.parseByte(contactInfo.getUcOnlineState() + "");
                    }
                    catch(NumberFormatException e)
                    {
                        LogSDK.e("parseByte failed");
                    }
                    int callType = contactInfo.getUcProtocolType();
                    String accountNumber = contactInfo.getContactName();
                    if(accountNumber.contains("@"))
                    {
                        accountNumber = StringUtil.findStringElement(accountNumber, "", "@");
                    }
                    // The key is the account without its domain plus '@' and the protocol type.
                    // For example, account "1001" with protocol type 2 gives "1001@2", so the same
                    // account on two protocols keeps two entries.
                    accountNumber = new StringBuilder(accountNumber).append('@').append(callType).toString();
                    // A later entry for the same key, from this packet or from an earlier one,
                    // replaces the earlier one.
                    statePresenceMap.put(accountNumber, contactInfo);
                }
                if (isLast == 1)
                {   
                    // Copy first and then clear, so the caller gets the whole batch and the next
                    // batch starts from an empty buffer.
                    retStatePresenceMap.putAll(statePresenceMap);
                    statePresenceMap.clear();
                }
            }
            else
            {
                LogSDK.d("totalStatusNum:" + totalStatusNum);
                // A packet with no contacts can still close a batch and return what earlier
                // packets buffered.
                if (isLast == 1)
                {
                    retStatePresenceMap.putAll(statePresenceMap);
                    statePresenceMap.clear();
                }
            }
        }
        return retStatePresenceMap;
    }

    /**
     * 
     * 将ISDN号码拼接起来
     * 
     * @param countryCode ISDN国家代码
     * @param areaCode ISDN区号
     * @param localNumber ISDN本地号码
     * @return 拼接好的完整的ISDN号码
     */
    public static String combinateISDNNum(String countryCode, String areaCode, String localNumber)
    {
        // Examples: ("86", "755", "1234") gives "+86-755-1234"; ("", "755", "1234") gives
        // "755-1234"; ("86", "", "1234") gives "+86-1234"; with both codes empty only the local
        // number is returned.
        String isdnNum = "";
        if (StringUtil.isNotEmpty(areaCode))
        {
            if (StringUtil.isNotEmpty(countryCode))
            {
                isdnNum = "+" + countryCode + "-" + areaCode + "-" + localNumber;
            }
            else
            {
                isdnNum = areaCode + "-" + localNumber;
            }
        }
        else
        {
            if (StringUtil.isNotEmpty(countryCode))
            {
                isdnNum = "+" + countryCode + "-" + localNumber;
            }
            else
            {
                isdnNum = localNumber;
            }
        }
        return isdnNum;
    }
}
