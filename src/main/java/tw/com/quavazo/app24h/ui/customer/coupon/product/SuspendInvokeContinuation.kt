package tw.com.quavazo.app24h.ui.customer.coupon.product
