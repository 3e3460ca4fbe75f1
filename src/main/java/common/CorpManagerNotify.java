/*
 * Single callback through which a directory download reports its integer result.
 */
package common;


/**
 * Callback of the corporate directory library (dorririx.CorpManager).
 */
public interface CorpManagerNotify {
    void onNetAddressDownLoadResult(int result);
}
