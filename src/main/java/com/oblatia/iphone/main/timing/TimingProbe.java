/*
 * Collects field-free helpers that print which way the system clock appears to move, return new
 * Date objects, throw a Failed exception wrapped in a RuntimeException, or run an empty ten-pass
 * loop, plus public static methods that print Hello. Nothing is shared between methods, so they
 * can be called in any order.
 */
package com.oblatia.iphone.main.timing;

import java.util.Date;

public class TimingProbe {

      /**
       * Stores one reading in baseline and compares each later reading against it; the second test
       * reads the clock anew rather than reusing the first later reading.
       */
      void logClockDirection() {
        long baseline = System.currentTimeMillis();

        // Example: with a baseline of 5000, a reading of 5000 is not below it and the next reading
        // of 5000 equals it, so Time stood still! is printed; had that read returned 5001, the
        // forward message would print instead.
        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      void logClockDirectionAgain() {
        long baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      void logClockDirectionSecond() {
        long baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      /**
       * Throws unconditionally; the RuntimeException carries the checked Exception as its cause,
       * so the message Failed stays reachable through getCause.
       */
      void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The arguments array is never read, so null is accepted.
     */
    public static void printGreeting(String[] arguments) {
        System.out.println("Hello");
    }

    /**
     * No caller can complete a call normally, so any code after it in the same block is
     * unreachable at run time.
     */
    void throwWrappedFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreetingAgain(String[] arguments) {
        System.out.println("Hello");
    }

      /**
       * Returns a new Date set to the time of the call, and changing it does not affect later
       * results.
       */
      Date currentDate() {
        return new Date();
    }

      Date currentDateAgain() {
        return new Date();
    }

      /**
       * A clock set back between reads is the only way to reach the first branch.
       */
      void logClockDirectionFourth() {
        long baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      /**
       * Each call creates its own Date, so an identity comparison between two results is always
       * false.
       */
      Date currentDateThird() {
        return new Date();
    }

      Date currentDateFourth() {
        return new Date();
    }

      /**
       * The catch matches any Exception, including the one thrown just above, so control always
       * reaches the rethrow.
       */
      void throwWrappedFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

      void throwWrappedFailureFourth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Output goes to System.out through println, which adds a line separator after Hello.
     */
    public static void printGreetingThird(String[] arguments) {
        System.out.println("Hello");
    }

    public static void printGreetingFourth(String[] arguments) {
        System.out.println("Hello");
    }

    public static void printGreetingFifth(String[] arguments) {
        System.out.println("Hello");
    }

      /**
       * Independent of every other method, since the class has no fields.
       */
      Date currentDateFifth() {
        return new Date();
    }

      void throwWrappedFailureFifth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

      Date currentDateSixth() {
        return new Date();
    }

    public static void printGreetingSixth(String[] arguments) {
        System.out.println("Hello");
    }

      Date currentDateSeventh() {
        return new Date();
    }

      /**
       * Returns nothing, so the result is visible only as a printed line.
       */
      void logClockDirectionFifth() {
        long baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      void logClockDirectionSixth() {
        long baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      void logClockDirectionSeventh() {
        long baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void printGreetingSeventh(String[] arguments) {
        System.out.println("Hello");
    }

      /**
       * The comparison is in whole milliseconds, so readings within one millisecond are equal.
       */
      void logClockDirectionEighth() {
        long baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      Date currentDateEighth() {
        return new Date();
    }

      /**
       * Because RuntimeException is unchecked, the method signature declares nothing.
       */
      void throwWrappedFailureSixth() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

      void logClockDirectionNinth() {
        long baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Static and ignores its parameter, so it behaves the same whatever arguments are passed.
     */
    public static void printGreetingEighth(String[] arguments) {
        System.out.println("Hello");
    }

      void logClockDirectionTenth() {
        long baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      void throwWrappedFailureSeventh() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

      void logClockDirectionEleventh() {
        long baseline = System.currentTimeMillis();

        if (System.currentTimeMillis() < baseline) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == baseline) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

      /**
       * Creates another new Date per call, and no field stores it.
       */
      Date currentDateNinth() {
        return new Date();
    }

      /**
       * Loops idx through 0 to 9, ten passes with an empty body; the condition idx < 10 stops it
       * when idx reaches 10, and no state changes.
       */
      void busyWaitOne() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitTwo() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitThree() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitFour() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitFive() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      /**
       * Uses the same fixed ten-pass count, and the bound is a literal, so no input can change how
       * long it runs.
       */
      void busyWaitSix() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitSeven() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitEight() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitNine() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitTen() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitEleven() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitTwelve() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitThirteen() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      void busyWaitFourteen() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }

      /**
       * Last of the empty loops; it returns without producing a value or side effect.
       */
      void busyWaitFifteen() {
        for (int idx = 0; idx < 10; idx += 1) {
        }
    }
}
