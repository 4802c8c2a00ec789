/*
 * Holds many copies of five small kinds of method with no fields and no calls between them: static
 * sayHello methods print one line, date methods return the current time, checkTime methods compare
 * clock readings and print one of three lines, fail methods always throw, and loop methods count
 * to ten with an empty body. Any method can be called alone, in any order, and no call affects
 * another.
 */
package com.oblatia.iphone.main.filler;

import java.util.Date;

public class FillerOne {
    /**
     * Prints "Hello" whatever args holds; the signature looks like main, but the JVM starts only a
     * method named main, so this runs only when called directly.
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date set to the current time in milliseconds, so two calls return
     * distinct objects that may hold different times.
     */
    Date dateA() {
        return new Date();
    }

    Date dateB() {
        return new Date();
    }

    /**
     * time is read once, and the clock is then read again for each test, so the equality test
     * compares time against a third reading, not the second.
     */
    void checkTimeA() {
        long time = System.currentTimeMillis();
        // Only a backward step of the wall clock reaches this line, for example after a system
        // time change, since currentTimeMillis follows the system clock and not a monotonic
        // counter.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloC(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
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

    Date dateC() {
        return new Date();
    }

    /**
     * Being static, it can be called as FillerOne.sayHelloE(null); args is never read, so null
     * does no harm.
     */
    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloF(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloG(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloH(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloI(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloJ(String[] args) {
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

    /**
     * Date is mutable, so handing each caller a new object means one caller's changes never reach
     * another.
     */
    Date dateD() {
        return new Date();
    }

    public static void sayHelloK(String[] args) {
        System.out.println("Hello");
    }

    Date dateE() {
        return new Date();
    }

    Date dateF() {
        return new Date();
    }

    /**
     * The checked Exception is wrapped in a RuntimeException so the method needs no throws clause;
     * callers always get a RuntimeException whose cause carries the message "Failed".
     */
    void failA() {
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

    void failB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateG() {
        return new Date();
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

    Date dateH() {
        return new Date();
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

    /**
     * As with failA, the wrapped Exception stays reachable through getCause() on the thrown
     * RuntimeException.
     */
    void failD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloL(String[] args) {
        System.out.println("Hello");
    }

    Date dateI() {
        return new Date();
    }

    Date dateJ() {
        return new Date();
    }

    Date dateK() {
        return new Date();
    }

    /**
     * Each call prints exactly one of the three lines, chosen by three separate clock reads made
     * during that call.
     */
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

    void failE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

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

    Date dateL() {
        return new Date();
    }

    void failF() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateM() {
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

    Date dateN() {
        return new Date();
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

    /**
     * The loop runs ten times, i from 0 to 9, with an empty body, so the method returns having
     * changed nothing.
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

    void loopF() {
        for (int i = 0; i < 10; i++){
        }
    }

    /**
     * i exists only inside the loop, so nothing outside it can see the count.
     */
    void loopG() {
        for (int i = 0; i < 10; i++){
        }
    }

}
