/*
 * Turns an image name stored in data into the matching Android mipmap resource id.
 */
package com.oblatia.iphone.comm.utils;

import com.blankj.utilcode.util.StringUtils;
import com.oblatia.iphone.R;

public class GetImgUtil {

    /**
     * Only the exact names pic1 to pic18 match. Null, empty or any other name returns 0, which
     * Android never uses as a resource id, so callers must check for it before loading. The result
     * is a boxed Integer and is never null.
     */
    public static Integer getImg(String imgName) {
        Integer img = 0;
        if (StringUtils.isEmpty(imgName)) {
            return img;
        }
        // A String switch compares with equals, so a name with a different case or extra spaces
        // falls through and returns 0.
        switch (imgName) {
            case "pic1":
                img = R.mipmap.pic1;
                break;
            case "pic2":
                img = R.mipmap.pic2;
                break;
            case "pic3":
                img = R.mipmap.pic3;
                break;
            case "pic4":
                img = R.mipmap.pic4;
                break;
            case "pic5":
                img = R.mipmap.pic5;
                break;
            case "pic6":
                img = R.mipmap.pic6;
                break;
            case "pic7":
                img = R.mipmap.pic7;
                break;
            case "pic8":
                img = R.mipmap.pic8;
                break;
            case "pic9":
                img = R.mipmap.pic9;
                break;
            case "pic10":
                img = R.mipmap.pic10;
                break;
            case "pic11":
                img = R.mipmap.pic11;
                break;
            case "pic12":
                img = R.mipmap.pic12;
                break;
            case "pic13":
                img = R.mipmap.pic13;
                break;
            case "pic14":
                img = R.mipmap.pic14;
                break;
            case "pic15":
                img = R.mipmap.pic15;
                break;
            case "pic16":
                img = R.mipmap.pic16;
                break;
            case "pic17":
                img = R.mipmap.pic17;
                break;
            case "pic18":
                img = R.mipmap.pic18;
                break;
        }
        return img;
    }

}
