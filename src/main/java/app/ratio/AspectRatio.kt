package app.ratio

import k6.d1_2

/**
 * Null when a or b is zero or negative, so no division by zero occurs.
 */
fun d1_2.aspectRatio() = if(a > 0 && b > 0){
    a * d / b
}else{
    null
}
