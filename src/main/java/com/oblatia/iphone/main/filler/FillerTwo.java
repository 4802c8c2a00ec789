/*
 * Holds many small independent methods with no fields and no calls between them, in five kinds:
 * static sayHello methods print "Hello", date methods return a new Date for the current moment,
 * checkTime methods compare later clock readings with an earlier one, fail methods always throw,
 * and loop methods count to ten with an empty body. No method depends on another, so they can be
 * called in any order.
 */
package com.oblatia.iphone.main.filler;

import java.util.Date;

public class FillerTwo {
    /**
     * The first clock reading is kept in time, and each following test reads the clock again
     * rather than reusing one second reading.
     */
    void checkTimeA() {
        long time = System.currentTimeMillis();
        // currentTimeMillis reports wall-clock time, so this branch is reached only if the system
        // clock is set back between the two reads.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeB() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throwing and catching inside one method turns a checked Exception into an unchecked
     * RuntimeException, so the method needs no throws clause and every call ends by throwing.
     */
    void failA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The String[] parameter is never read, so it may be null or empty; the output is always the
     * single line "Hello".
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeC() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new Date is created on each call, so the returned object holds the time of that call and
     * can be changed by the caller without affecting later calls.
     */
    Date dateA() {
        return new Date();
    }

    Date dateB() {
        return new Date();
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloC(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The thrown RuntimeException has the caught Exception as its cause, so a stack trace shows
     * both, with "Failed" as the inner message.
     */
    void failC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeD() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeE() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeF() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateC() {
        return new Date();
    }

    /**
     * Static, so it needs no FillerTwo instance; a call such as FillerTwo.sayHelloD(new String[0])
     * prints one line.
     */
    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }

    void failD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloF(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeG() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeH() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The branch order matters: the less-than test runs first, so a backward clock step is
     * reported before equality is checked.
     */
    void checkTimeI() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloG(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloH(String[] args) {
        System.out.println("Hello");
    }

    /**
     * As with dateA, two quick calls may return Dates with the same millisecond value, though
     * never the same object.
     */
    Date dateD() {
        return new Date();
    }

    void checkTimeJ() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeK() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloI(String[] args) {
        System.out.println("Hello");
    }

    Date dateE() {
        return new Date();
    }

    /**
     * Each call prints exactly one line, since the three branches form one if, else-if, else
     * chain.
     */
    void checkTimeL() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateF() {
        return new Date();
    }

    void failF() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloJ(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The caller must catch RuntimeException, or the exception goes up the call stack.
     */
    void failG() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failH() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateG() {
        return new Date();
    }

    void failI() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloK(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloL(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloM(String[] args) {
        System.out.println("Hello");
    }

    void failJ() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloN(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A call makes up to three clock reads, since the else-if reads the clock again only when the
     * first test is false.
     */
    void checkTimeM() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The loop runs ten times, i from 0 to 9, and its body is empty, so the call returns with no
     * state changed.
     */
    void loopA() {
        for (int i = 0; i < 10; i++){
        }
    }

    void loopB() {
        for (int i = 0; i < 10; i++){
        }
    }

    void loopC() {
        for (int i = 0; i < 10; i++){
        }
    }

    void loopD() {
        for (int i = 0; i < 10; i++){
        }
    }

    void loopE() {
        for (int i = 0; i < 10; i++){
        }
    }

    /**
     * Like the other loop methods, it takes no input and returns nothing, so only the time spent
     * counting differs from an empty method.
     */
    void loopF() {
        for (int i = 0; i < 10; i++){
        }
    }
}
