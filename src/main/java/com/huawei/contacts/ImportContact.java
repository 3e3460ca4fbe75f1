/*
 * Reads a GBK-encoded comma-separated contact file, filters and de-duplicates its rows, and
 * inserts the accepted rows into storage on a background thread. importContacts first calls
 * readContactInfo, which fills contactStringList with a title line followed by data rows and
 * returns how many lines it kept. From that count and the number of stored contacts it either
 * returns a status code or starts importAllContacts. The worker thread parses each row with
 * parseContact, validates it and checks it against the in-memory contacts, collects it in
 * contacts, and flushes batches through DataManager. Progress and completion reach the callback
 * through callbackHandler, so callbacks run on the thread that built this object.
 */
package com.huawei.contacts;

import android.os.Handler;
import android.os.Message;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataCallBack;
import com.huawei.manager.DataManager;
import com.huawei.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles one file: the lists and counters are never reset, so a second
 * importContacts call would reuse state from the first read.
 */
public class ImportContact {
    
    /**
     * Field positions within a data row after splitting on commas; parseContact maps positions 1
     * to 10 to contact setters, position 0 is never read, and 5, 11, 12 and 13 have no setter.
     */
    public static final int COLUMN1 = 1;

    
    public static final int COLUMN3 = 3;

    
    public static final int COLUMN6 = 6;

    
    public static final int COLUMN8 = 8;

    
    public static final int COLUMN9 = 9;

    
    public static final int COLUMN10 = 10;

    
    public static final int COLUMN11 = 11;

    
    public static final int COLUMN12 = 12;

    /**
     * Field counts for the short row layout; the second allows one trailing comma, which
     * split(",", -1) turns into an extra empty last field.
     */
    private static final int OLD_CONTACT_FILE_TITLE_NUM = 6;

    private static final int OLD_CONTACT_FILE_TITLE_NUM_COMMA = 7;

    /**
     * Field counts for the long row layout, with and without a trailing comma; parseContact also
     * reads at most NEW_CONTACT_FILE_TITLE_NUM fields.
     */
    private static final int NEW_CONTACT_FILE_TITLE_NUM = 12;

    private static final int NEW_CONTACT_FILE_TITLE_NUM_COMMA = 13;

    
    public static final int COLUMN2 = 2;

    
    public static final int COLUMN7 = 7;

    
    public static final int COLUMN4 = 4;

    
    public static final int COLUMN5 = 5;

    
    public static final int COLUMN13 = 13;

    
    private Thread importContactThread;

    /**
     * Set once any entry of fileTitleStrings matches the title line and never reset.
     */
    private boolean isFileTitleMatched = false;

    /**
     * Title lines accepted when the first line differs from the caller's fileTitle; the comparison
     * is exact after trimming, with any trailing comma already removed.
     */
    private final String[] fileTitleStrings = {
        "\u6240\u5c5e\u7ec4,\u59d3\u540d,\u53f7\u7801,\u7535\u5b50\u90ae\u7bb1,\u5730\u5740,\u63cf\u8ff0",
        "Groupes,Nom,Num\u00e9ro,E-mail,Adresse,Description",
        "Grupos,Nombre,N\u00famero,Correo,Direcci\u00f3n,Descripci\u00f3n",
        "\u30b0\u30eb\u30fc\u30d7,\u540d\u524d,\u756a\u53f7,E\u30e1\u30fc\u30eb,\u30a2\u30c9\u30ec\u30b9,\u8aac\u660e",
        "\u6240\u5c6c\u7d44,\u59d3\u540d,\u865f\u78bc,\u96fb\u5b50\u90f5\u7bb1,\u5730\u5740,\u63cf\u8ff0",
        "\u0413\u0440\u0443\u043f\u043f\u044b,\u0418\u043c\u044f,\u041d\u043e\u043c\u0435\u0440,\u042d\u043b. \u043f\u043e\u0447\u0442\u0430,\u0410\u0434\u0440\u0435\u0441,\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435",
        "\u0413\u0440\u0443\u043f\u043f\u0430, \u0418\u043c\u044f, \u041d\u043e\u043c\u0435\u0440, \u042d\u043b. \u043f\u043e\u0447\u0442\u0430, \u0410\u0434\u0440\u0435\u0441, \u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435",
        "Group,Name,Number,Email,Address,Description"
    };

    private File contactFile = null;

    private FileInputStream fileInputStream = null;

    private BufferedReader bufferedReader = null;

    /**
     * Accepted raw lines in file order; index 0 is the title line and data rows start at index 1.
     */
    private List<String> contactStringList = new ArrayList<String>();

    /**
     * Names already seen while reading, used to drop later rows with the same non-empty name.
     */
    private List<String> nameStringList = new ArrayList<String>();

    /**
     * Column 9 values already seen; rows in the long layout that carry such a value are
     * de-duplicated by it instead of by name.
     */
    private List<String> dNStringList = new ArrayList<String>();

    /**
     * Progress counter, raised by one for each progress message the handler receives.
     */
    private int importContactCount = 0;

    private DataCallBack.DataImportManagerCallBack importCallBack = null;

    /**
     * Number of data rows, i.e. the read count minus the title line.
     */
    private int insertContactCount = 0;

    /**
     * Batch of valid, new contacts awaiting the next database flush; emptied after each flush and
     * set to null when a flush fails.
     */
    private ArrayList<PersonalContact> contacts = new ArrayList<PersonalContact>();

    private Boolean isCheckContactCount;

    private ContactLogic contactLogic;

    /**
     * Cleared by cancelImportContact; the worker checks it for every row and before posting the
     * end message.
     */
    private boolean isThreadRun = true;

    /**
     * Outcome counters passed to onImportEnd; repeatContactsCount also includes duplicates dropped
     * while the file was read.
     */
    private int insertFailContactsCount = 0;

    private int repeatContactsCount = 0;

    private int insertSuccessContactsCount = 0;

    /**
     * Contacts already stored when importContacts started.
     */
    private int hasContactCnt = 0;

    /**
     * Cap on contacts to add: 0 means no cap, a positive value allows that many, and -1 (storage
     * already full) makes addPersonalContact accept none.
     */
    private int insertContactLimitCnt = 0;

    private String fileTitle = "";

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the
     * constructing thread, which must have one. Message what 0 reports progress; any other value
     * reports the final counts.
     */
    private Handler callbackHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                importContactCount++;
                importCallBack.onImportSuccessful(importContactCount, insertContactCount);
            }
            else {
                importCallBack.onImportEnd(contacts, insertSuccessContactsCount, repeatContactsCount,
                        insertFailContactsCount);
            }
        }
    };

    /**
     * Only stores its arguments; reading begins with importContacts. check chooses whether the
     * storage limit is tested before importing, and titleString is the title accepted ahead of the
     * fixed list.
     */
    public ImportContact(File targetFile, DataCallBack.DataImportManagerCallBack callback, Boolean check,
            ContactLogic contactLog, String titleString) {
        importCallBack = callback;
        contactFile = targetFile;
        isCheckContactCount = check;
        contactLogic = contactLog;
        fileTitle = titleString;
    }

    /**
     * Returns 0 once the import has started, or a status instead: the reader's negative codes pass
     * through unchanged, -6 or -7 when there is no title or no data, -3 when storage is already
     * full, and, when the rows would overflow the limit, the number of contacts that still fit,
     * without importing anything.
     */
    public int importContacts() {
        try {
            int readNum = 0;
            hasContactCnt = contactLogic.getPersonalCounts();
            readNum = readContactInfo();
            // If the read failed this value is negative, and a worker started later processes no
            // rows.
            insertContactCount = readNum - 1;
            if (isCheckContactCount) {
                if (readNum == 0) { //No title line
                    readNum = -6;
                } else if (readNum == 1) { //No data
                    readNum = -7;
                } else if (readNum >= 1) { // readNum counts the title line and the accepted data lines
                    // Storage already full: nothing is imported.
                    if (hasContactCnt >= ContactLogic.CONTACT_MAX_COUNT) {
                        return -3;
                    } else {
                        // The sum includes the title line. Example: with 2 free slots and readNum
                        // 4 (title plus 3 rows), the limit is exceeded, so 2 is stored as the cap
                        // and returned.
                        if ((hasContactCnt + readNum) > ContactLogic.CONTACT_MAX_COUNT) {
                            insertContactLimitCnt = ContactLogic.CONTACT_MAX_COUNT - hasContactCnt;
                            readNum = insertContactLimitCnt;
                        } else {
                            importAllContacts();
                            return 0;
                        }
                    }
                }
            } else {
                // Without the check the import always starts; the cap is kept for
                // addPersonalContact instead, with -1 when storage is full.
                insertContactLimitCnt = (hasContactCnt >= ContactLogic.CONTACT_MAX_COUNT)
                        ? -1 : ContactLogic.CONTACT_MAX_COUNT - hasContactCnt;
                importAllContacts();
                return 0;
            }
            return readNum;
        } catch (Exception e) {
            // Any exception yields 0, the same value as a started import.
            LogSDK.e("import error.");
        }
        return 0;
    }

    /**
     * Runs the worker on a new thread and returns at once; results arrive through callbackHandler.
     */
    private void importAllContacts() {
        importContactThread = new Thread(new Runnable() {
            public void run() {
                importContactProcess(insertContactCount);
            }
        });
        importContactThread.start();
    }

    /**
     * Worker loop over contactCnt data rows, reading contactStringList from index 1 so the title
     * is skipped. Each row posts a progress message, counts as failed if checkIsRightContacts
     * flags it, otherwise is checked for an existing match, and is passed to addPersonalContact.
     * After cancellation the loop keeps iterating but does nothing per row.
     */
    private void importContactProcess(int contactCnt) {
        boolean isInMyContacts = false;
        // Fetched once before the loop and used for every duplicate check.
        List<PersonalContact> contactList = contactLogic.getAllContactsInMemory();
        try {
            int contactsCount = 0;
            for (int j = 0; j < contactCnt; j++) {

                if (isThreadRun == true) {
                    PersonalContact personalContact = parseContact(contactStringList.get(j + 1));
                    isInMyContacts = false;
                    contactsCount++;

                    if(importCallBack != null) {
                        // One progress message per row, delayed 100 ms; the handler raises
                        // importContactCount and reports it together with insertContactCount.
                        callbackHandler.sendEmptyMessageDelayed(0, 100);
                        // true means the row failed validation; such rows are counted as failures
                        // and skip the duplicate check.
                        boolean isRightContacts = checkIsRightContacts(personalContact);
                        if (isRightContacts) {
                            insertFailContactsCount++;
                        }
                        if (!isRightContacts) {
                            isInMyContacts = checkIsInMyContacts(personalContact, contactList);
                        }
                        addPersonalContact(isInMyContacts, isRightContacts, personalContact);

                        // flush to the database every 100 contacts and at the end
                        if (contactsCount % 100 == 0 || contactsCount == contactCnt) {
                            // For 250 rows this flushes at rows 100, 200 and 250. An empty batch
                            // is treated as success whatever addContacts returns, so only a failed
                            // insert of a non-empty batch stops the import.
                            boolean isInsertSqlite = DataManager.getIns().addContacts(contacts);
                            if (contacts.size() == 0) {
                                isInsertSqlite = true;
                            }
                            // Empties the batch in place, so the list later passed to onImportEnd
                            // holds no contacts.
                            contacts.removeAll(contacts);
                            if (!isInsertSqlite) {
                                // A failed insert ends the loop with contacts set to null; the end
                                // message still follows unless cancelled.
                                contacts = null;
                                break;
                            }
                        }
                    }
                }
            }

            if (isThreadRun) {
                // Posted with the same delay after every progress message, so the handler reports
                // the end after the last progress update.
                callbackHandler.sendEmptyMessageDelayed(1, 100);
            }
        } catch (Exception e) {
            // An exception ends the worker without an end message.
            LogSDK.e("import error.");
        }
    }

    /**
     * Adds a row to the batch only if it is neither invalid nor already stored, and, under a
     * nonzero cap, only while insertSuccessContactsCount is below it. With cap 3 the fourth valid
     * new row is dropped without being counted anywhere; with cap -1 nothing is added.
     */
    private void addPersonalContact(boolean isInMyContacts, boolean isRightContacts,
                                    PersonalContact personalContact) {
        if(insertContactLimitCnt == 0) {
            if (!isInMyContacts && !isRightContacts) {
                insertSuccessContactsCount++;
                contacts.add(personalContact);
            }
        } else {
            if(insertSuccessContactsCount < insertContactLimitCnt) {
                if (!isInMyContacts && !isRightContacts) {
                    insertSuccessContactsCount++;
                    contacts.add(personalContact);
                }
            }
        }
    }

    /**
     * Returns true when the row is unusable: empty name, any of the three numbers longer than 100
     * characters, or a non-empty email that fails the pattern. Each check can only set the flag,
     * so one bad field is enough.
     */
    private boolean checkIsRightContacts(PersonalContact personalContact) {
        boolean isRightContacts = false;
        if (StringUtil.isStringEmpty(personalContact.getName())) {
            isRightContacts = true;
        }
        if (!StringUtil.isStringEmpty(personalContact.getNumberOne())
                && personalContact.getNumberOne().length() > 100) {
            isRightContacts = true;
        }
        if (!StringUtil.isStringEmpty(personalContact.getNumberTwo())
                && personalContact.getNumberTwo().length() > 100) {
            isRightContacts = true;
        }
        if (!StringUtil.isStringEmpty(personalContact.getNumberThree())
                && personalContact.getNumberThree().length() > 100) {
            isRightContacts = true;
        }
        if (!StringUtil.isStringEmpty(personalContact.getEmail())
                && !personalContact.getEmail().matches("[\\S&&\\d\\D]{1,}@[\\S&&\\d\\D]{1,}[.][\\S&&\\d\\D]{1,}")) {
            isRightContacts = true;
        }
        return isRightContacts;
    }

    /**
     * Linear scan of stored contacts. A row with a non-empty definition matches only an equal
     * definition; otherwise it matches an equal name, and a null name never matches. The first
     * match raises repeatContactsCount and ends the scan.
     */
    private boolean checkIsInMyContacts(PersonalContact personalContact, List<PersonalContact> contactList) {
        boolean isInMyContacts = false;
        for (PersonalContact personal : contactList) {
            if (personal == null) {
                continue;
            }
            if (StringUtil.isNotEmpty(personalContact.getDefinition())) {
                if (!personalContact.getDefinition().equals(personal.getDefinition())) {
                    continue;
                }
            } else {
                if (personalContact.getName() == null || !personalContact.getName().equals(personal.getName())) {
                    continue;
                }
            }
            isInMyContacts = true;
            repeatContactsCount++;
            break;
        }
        return isInMyContacts;
    }

    /**
     * Stops per-row work and the end message in the worker; progress messages already queued are
     * still delivered and count up from 0 again.
     */
    public void cancelImportContact() {
        isThreadRun = false;
        importContactCount = 0;
    }

    /**
     * String.split without a limit drops trailing empty fields, so a row with 0 or 1 fields gets
     * every field empty and call type 6. Otherwise fields from 1 up to at most 11 are trimmed,
     * stripped of one pair of surrounding quotes and set by position. Example: Friends,"Tom",123,
     * splits into 3 fields, so the name becomes Tom and the first number 123.
     */
    private PersonalContact parseContact(String contactInfoString) {
        PersonalContact personalContact = new PersonalContact();
        String[] contactInfoArray = contactInfoString.split(",");
        if (contactInfoArray.length == 0 || contactInfoArray.length == 1) {
            personalContact.setName("");
            personalContact.setNumberOne("");
            personalContact.setNumberTwo("");
            personalContact.setNumberThree("");
            personalContact.setEmail("");
            personalContact.setAddress("");
            personalContact.setDepartmentName("");
            personalContact.setMobilePhone("");
            personalContact.setOfficePhone("");
            personalContact.setDefinition("");
            personalContact.setCallType(6);
            return personalContact;
        } else {
            int maxSize = 0;
            // Reading stops at 12 fields, so extra fields of longer rows are ignored; shorter rows
            // are read up to their own length.
            if (contactInfoArray.length >= NEW_CONTACT_FILE_TITLE_NUM_COMMA) {
                maxSize = NEW_CONTACT_FILE_TITLE_NUM;
            } else {
                maxSize = contactInfoArray.length;
            }
            String quotation = "\"\"";
            String dataInfo = "";
            for (int j = 1; j < maxSize; j++) {
                contactInfoArray[j] = contactInfoArray[j].trim();
                // Quotes are removed only when the trimmed field has at least two characters and
                // both starts and ends with a quote.
                if (quotation.length() <= contactInfoArray[j].length() &&
                        "\"".equals(contactInfoArray[j].substring(0, 1)) &&
                        "\"".equals(contactInfoArray[j].subSequence(contactInfoArray[j].length() - 1, contactInfoArray[j].length()))) {
                    contactInfoArray[j] = contactInfoArray[j].substring(1, contactInfoArray[j].length() - 1);
                }
                dataInfo = contactInfoArray[j].trim();
                setPersonalContactInfo(j, personalContact, dataInfo);
            }
            return personalContact;
        }
    }

    /**
     * Positions with no case leave the contact unchanged.
     */
    private void setPersonalContactInfo(int j, PersonalContact personalContact, String dataInfo) {
        switch (j) {
            case COLUMN1:
                personalContact.setName(dataInfo);
                break;
            case COLUMN2:
                personalContact.setNumberOne(dataInfo);
                break;
            case COLUMN3:
                personalContact.setEmail(dataInfo);
                break;
            case COLUMN4:
                personalContact.setAddress(dataInfo);
                break;
            case COLUMN6:
                personalContact.setDepartmentName(dataInfo);
                break;
            case COLUMN7:
                personalContact.setMobilePhone(dataInfo);
                break;
            case COLUMN8:
                personalContact.setOfficePhone(dataInfo);
                break;
            case COLUMN9:
                personalContact.setDefinition(dataInfo);
                break;
            case COLUMN10:
                // An empty or non-numeric call type defaults to 6.
                try {
                    personalContact.setCallType((!StringUtil.isStringEmpty(dataInfo)) ?
                            Integer.parseInt(dataInfo) : 6);
                } catch (NumberFormatException e) {
                    personalContact.setCallType(6);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the size of contactStringList (title plus kept rows), -5 for an empty file, -4 for
     * one over 307,200 bytes, or -6 when the first kept line is not an accepted title. Rows are
     * dropped when they exactly repeat an accepted non-blank line, have fewer than two fields,
     * carry text after a trailing comma, have an unexpected field count after the first line, or
     * repeat an earlier name or column 9 value.
     */
    private int readContactInfo() {
        try {
            if (contactFile.length() == 0) {
                return -5;
            }
            if (contactFile.length() > 300 * 1024) {
                return -4;
            }
            fileInputStream = new FileInputStream(contactFile);
            // Decoded as GBK; the streams are kept in fields so streamClose can close them in the
            // finally block.
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, "GBK"));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // lineVar only tells whether the line holds anything besides commas and
                // whitespace.
                String lineVar = (line.replace(',', ' ')).trim();
                if (contactStringList.contains(line) && !lineVar.isEmpty()) {
                    repeatContactsCount++;
                    continue;
                } else {
                    String[] infoArray = line.split(",", -1);
                    // A line without a comma, including a blank one, has a single field and is
                    // skipped.
                    if (infoArray.length < 2) {
                        continue;
                    }

                    if (2 <= infoArray[1].length() &&
                            "\"".equals(infoArray[1].substring(0, 1)) &&
                            "\"".equals(infoArray[1].subSequence(infoArray[1].length() - 1, infoArray[1].length()))) {
                        infoArray[1] = infoArray[1].substring(1, infoArray[1].length() - 1);
                    }
                    String name = infoArray[1].trim();
                    // The layout is chosen by field count; the title line passes through the same
                    // checks, so its second field also enters nameStringList.
                    if (infoArray.length == OLD_CONTACT_FILE_TITLE_NUM || infoArray.length == OLD_CONTACT_FILE_TITLE_NUM_COMMA) {
                        // A seventh field is tolerated only when empty, i.e. when the line ends in
                        // a comma.
                        if (infoArray.length == OLD_CONTACT_FILE_TITLE_NUM_COMMA &&
                                StringUtil.isNotEmpty(infoArray[infoArray.length - 1])) {
                            continue;
                        }
                        // Empty names never count as duplicates but are still added to the list.
                        if (!StringUtil.isStringEmpty(name) && nameStringList.contains(name)) {
                            repeatContactsCount++;
                            continue;
                        }
                        nameStringList.add(name);

                    } else if (infoArray.length == NEW_CONTACT_FILE_TITLE_NUM || infoArray.length == NEW_CONTACT_FILE_TITLE_NUM_COMMA) {
                        if (infoArray.length == NEW_CONTACT_FILE_TITLE_NUM_COMMA &&
                                StringUtil.isNotEmpty(infoArray[infoArray.length - 1])) {
                            continue;
                        }
                        // The long layout de-duplicates by column 9 when it is non-empty and by
                        // name otherwise.
                        if (2 <= infoArray[COLUMN9].length() &&
                                "\"".equals(infoArray[COLUMN9].substring(0, 1)) &&
                                "\"".equals(infoArray[COLUMN9].subSequence(infoArray[COLUMN9].length() - 1, infoArray[COLUMN9].length()))) {
                            infoArray[COLUMN9] = infoArray[COLUMN9].substring(1, infoArray[COLUMN9].length() - 1);
                        }
                        String strDN = infoArray[COLUMN9].trim();
                        if (StringUtil.isStringEmpty(strDN)) {
                            if (!StringUtil.isStringEmpty(name) && nameStringList.contains(name)) {
                                repeatContactsCount++;
                                continue;
                            }
                            nameStringList.add(name);

                        } else {
                            if (dNStringList.contains(strDN)) {
                                repeatContactsCount++;
                                continue;
                            }
                            dNStringList.add(strDN);
                        }
                    } else if (contactStringList.size() != 0) {
                        // Any other field count is accepted only as the first line, which must
                        // then pass the title check below.
                        continue;
                    }
                    contactStringList.add(line);

                    // the first accepted line is the title line
                    if (contactStringList.size() == 1) {
                        // The title is compared without its trailing comma; with 7 or 13 fields
                        // the last field is empty, so the last character is that comma.
                        if (infoArray.length == OLD_CONTACT_FILE_TITLE_NUM_COMMA || infoArray.length == NEW_CONTACT_FILE_TITLE_NUM_COMMA) {
                            line = line.substring(0, line.length() - 1);
                        }
                        // The caller's title is tried first; fileTitleStrings is searched only
                        // when it differs, and no match ends the read.
                        if (!line.trim().equals(fileTitle)) {
                            for (int i = 0; i < fileTitleStrings.length; i++) {
                                if (line.trim().equals(fileTitleStrings[i])) {
                                    isFileTitleMatched = true;
                                    break;
                                }
                            }
                            if (!isFileTitleMatched) {
                                return -6;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // On a read error the lines kept so far are still counted and returned.
            LogSDK.e("read error.");
        } finally {
            streamClose();
        }
        return contactStringList.size();
    }

    /**
     * Each close has its own try, so an exception from the first, including when the size checks
     * returned before any stream was opened, still lets the second run.
     */
    private void streamClose() {
        try {
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fileInputStream.close();
        } catch (Exception e) {
            LogSDK.e("stream close error.");
        }
    }

    /**
     * Returns the batch field itself; after an import it is empty, or null after a failed insert.
     */
    public List<PersonalContact> getContacts() {
        return contacts;
    }
}
