/*
 * Holds one telephone number string with a separately set length that the class never checks
 * against it.
 */
package evvovex.object;

/**
 * One E.164 telephone number of an ISDN site.
 */
public class CC_E164NUM {
    private String num;
    private int numLen;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNumLen(int numLen) {
        this.numLen = numLen;
    }
}
