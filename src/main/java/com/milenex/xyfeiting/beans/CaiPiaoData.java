package com.milenex.xyfeiting.beans;

/**
 * One page of a lottery's draw history.
 */
public class CaiPiaoData {
    private Result result;

    public Result getResult() {
        return result;
    }
}
