/*
 * Holds independent helpers that print whether the system clock moved, return the current time as
 * a Date, throw a checked exception wrapped in a RuntimeException, or run an empty ten-pass loop,
 * along with public static methods that print a greeting. The class declares no fields, so no
 * method depends on another and calls may come in any order. The instance helpers have package
 * access and can be reached only from code in the same package.
 */
package com.oblatia.iphone.main.timing;

import java.util.Date;

public class TimingHelper {

      /**
       * Takes one clock reading as the baseline, then compares it with fresh readings; each branch
       * condition calls currentTimeMillis again, so the two tests see different instants.
       */
      void logClockStatus() {
        long whenBegun = System.currentTimeMillis();

        // Example: with a baseline of 1000, a second read of 1000 fails the less-than test, a
        // third read of 1001 fails the equality test, and the else branch prints the forward
        // message. Only a backward clock adjustment between reads reaches the first branch.
        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      /**
       * Each call allocates a new Date holding the current time to the millisecond, so two results
       * are separate objects even when they are equal.
       */
      Date currentTimestamp() {
        return new Date();
    }

      /**
       * Never returns normally: the checked Exception is caught at once and rethrown as the cause
       * of an unchecked RuntimeException, so callers need no throws clause.
       */
      void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

      /**
       * Behaves the same as currentTimestamp.
       */
      Date currentTimestampSecond() {
        return new Date();
    }

      /**
       * Always ends by throwing a RuntimeException whose getCause is an Exception with the message
       * Failed.
       */
      void throwWrappedErrorAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

      /**
       * Prints exactly one of three messages, and which one depends on readings taken in quick
       * succession, so repeated runs can differ.
       */
      void logClockStatusAgain() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      /**
       * Callers that catch RuntimeException can unwrap getCause to reach the original Failed
       * exception.
       */
      void throwWrappedErrorSecond() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ignores arguments entirely, so null or empty input changes nothing; it prints Hello followed
     * by a line separator to standard output.
     */
    public static void printHelloSecond(String[] arguments) {
        System.out.println("Hello");
    }

    public static void printHelloAgain(String[] arguments) {
        System.out.println("Hello");
    }

      /**
       * Stood still is printed only when the reading for the equality test still matches the
       * baseline; any tick before that read sends control to the forward message.
       */
      void logClockStatusThird() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      /**
       * Returns a fresh Date, and nothing is cached between calls.
       */
      Date currentTimestampThird() {
        return new Date();
    }

      Date currentTimestampFourth() {
        return new Date();
    }

    public static void printHelloThird(String[] arguments) {
        System.out.println("Hello");
    }

      /**
       * Writes only to System.out and returns no value, so callers cannot learn which branch ran.
       */
      void logClockStatusFourth() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      Date currentTimestampFifth() {
        return new Date();
    }

      /**
       * The try block only gives the catch something to wrap, and the throw inside it is
       * unconditional.
       */
      void throwWrappedErrorFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

      void logClockStatusFifth() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Static, so it can be called without a TimingHelper instance.
     */
    public static void printHelloFourth(String[] arguments) {
        System.out.println("Hello");
    }

      void logClockStatusSixth() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      void throwWrappedErrorFifth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

      void logClockStatusSeventh() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      Date currentTimestampSixth() {
        return new Date();
    }

      Date currentTimestampSeventh() {
        return new Date();
    }

      Date currentTimestampEighth() {
        return new Date();
    }

      /**
       * The comparison is in whole milliseconds, so two reads within the same millisecond count as
       * equal.
       */
      void logClockStatusEighth() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      void logClockStatusNinth() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      void logClockStatusTenth() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      Date currentTimestampNinth() {
        return new Date();
    }

      Date currentTimestampTenth() {
        return new Date();
    }

      /**
       * The wrapped exception keeps its own stack trace as the cause of the RuntimeException.
       */
      void throwWrappedErrorSixth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

      void throwWrappedErrorSeventh() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

      void logClockStatusEleventh() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      Date currentTimestampEleventh() {
        return new Date();
    }

    /**
     * Prints the same line as the other greeting methods.
     */
    public static void printHelloFifth(String[] arguments) {
        System.out.println("Hello");
    }

      Date currentTimestampTwelfth() {
        return new Date();
    }

    public static void printHelloSixth(String[] arguments) {
        System.out.println("Hello");
    }

      void logClockStatusTwelfth() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      void logClockStatusThirteenth() {
        long whenBegun = System.currentTimeMillis();

        if (System.currentTimeMillis() < whenBegun) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == whenBegun) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      /**
       * Counts idx from 0 to 9 with an empty body, ten passes in all, then exits when idx reaches
       * 10; it reads and writes no state.
       */
      void idleLoopOne() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void idleLoopTwo() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void idleLoopThree() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void idleLoopFour() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void idleLoopFive() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void idleLoopSix() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      /**
       * Runs the same empty ten-pass loop, and idx is local, so concurrent calls do not interfere.
       */
      void idleLoopSeven() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void idleLoopEight() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void idleLoopNine() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void idleLoopTen() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void idleLoopEleven() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      /**
       * Does no work that callers can see, and returning is its only effect.
       */
      void idleLoopTwelve() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }
}
