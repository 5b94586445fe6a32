package com.calletia.libs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class YDHelperTest {
    @Test
    public void shaIsTheSha1OfTheTextAsSignedDecimalBytes() throws Exception {
        // SHA-1 of "Lotank" is b7 3e ad c6 d5 52 0d 7d f2 57 fa b6 0a fb cd 60 3d 96 b3 6e.
        assertEquals("-7362-83-58-438213125-1487-6-7410-5-519661-106-77110", YDHelper.getSHA("Lotank"));
    }
}
