package tw.com.quavazo.app24h.ui.search
