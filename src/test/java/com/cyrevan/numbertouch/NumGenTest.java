/*
 * Builds NumGen 2000 times and checks that num1 and num2 always fall from 1 to 10, and that each
 * of the ten values appears at least once.
 */
package com.cyrevan.numbertouch;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumGenTest {

    @Test
    public void eachNumberIsFromOneToTen() {
        // Indexed by the drawn value itself, so slot 0 is never used.
        boolean[] seen = new boolean[11];
        for (int i = 0; i < 2000; i++) {
            NumGen gen = new NumGen();
            for (int n : new int[] {gen.num1, gen.num2}) {
                assertTrue(n >= 1 && n <= 10);
                seen[n] = true;
            }
        }
        for (int n = 1; n <= 10; n++) {
            assertTrue("never drew " + n, seen[n]);
        }
    }
}
